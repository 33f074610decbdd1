/*
 * Injects SelectCountryFragment's view-model factory for Dagger. injectMembers takes a factory
 * from the stored Provider and passes it to the static injectViewModelFactory, which assigns the
 * fragment's field.
 */
package com.alleren.base.purchases.countries;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCountryFragment_MembersInjector implements MembersInjector<SelectCountryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SelectCountryFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SelectCountryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SelectCountryFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectCountryFragment instance) {
    // The provider is asked on every call, so each injected fragment gets whatever instance the
    // provider supplies at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SelectCountryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
