/*
 * Injects a ViewModelProvider.Factory into a ForgotPasswordSentFragment by assigning its
 * viewModelFactory field directly. injectMembers fetches a fresh value from the provider every
 * time it runs.
 */
package com.alleren.base.landing.login;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ForgotPasswordSentFragment_MembersInjector implements MembersInjector<ForgotPasswordSentFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ForgotPasswordSentFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ForgotPasswordSentFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ForgotPasswordSentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordSentFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static setter for callers that already hold the factory; the field is simply overwritten, and
   * a null argument is stored as is.
   */
  public static void injectViewModelFactory(ForgotPasswordSentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
