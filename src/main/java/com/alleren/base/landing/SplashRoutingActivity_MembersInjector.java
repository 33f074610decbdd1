/*
 * Dagger members injector that fills the viewModelFactory field of SplashRoutingActivity.
 * injectMembers takes a value from the Provider on each call and forwards it to the static
 * injectViewModelFactory, which assigns the field directly and can be used without a Provider.
 */
package com.alleren.base.landing;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class SplashRoutingActivity_MembersInjector implements MembersInjector<SplashRoutingActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SplashRoutingActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SplashRoutingActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SplashRoutingActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashRoutingActivity instance) {
    // A Provider.get() call is made for every injected activity instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SplashRoutingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
