/*
 * Dagger members injector that fills the viewModelFactory field of LandingFragment. injectMembers
 * takes a value from the Provider on each call and passes it to the static injectViewModelFactory,
 * which can also set the field directly without a Provider.
 */
package com.alleren.base.landing;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LandingFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LandingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LandingFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    // Provider.get() runs on every injection; whether the factory instance is shared depends on
    // how the Provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LandingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
