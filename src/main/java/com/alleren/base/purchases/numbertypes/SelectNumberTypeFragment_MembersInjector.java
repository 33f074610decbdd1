/*
 * Sets the ViewModel factory on a SelectNumberTypeFragment for Dagger member injection.
 * injectMembers takes a factory from its Provider on every call and passes it to the static
 * injectViewModelFactory. That method writes the fragment's field directly, so the field cannot be
 * private.
 */
package com.alleren.base.purchases.numbertypes;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class SelectNumberTypeFragment_MembersInjector implements MembersInjector<SelectNumberTypeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SelectNumberTypeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SelectNumberTypeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SelectNumberTypeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectNumberTypeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SelectNumberTypeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
