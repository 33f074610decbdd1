/*
 * Fills the viewModelFactory field of a TOSBottomSheet from a Provider. injectMembers takes one
 * factory from the provider on each call and passes it to the static injectViewModelFactory, which
 * only writes the field.
 */
package com.alleren.base.landing.signup.tos;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TOSBottomSheet_MembersInjector implements MembersInjector<TOSBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TOSBottomSheet_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TOSBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TOSBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TOSBottomSheet instance) {
    // get() runs on every injection, so whether sheets share one factory depends on what the
    // provider returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TOSBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
