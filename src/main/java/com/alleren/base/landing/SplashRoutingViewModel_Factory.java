/*
 * Dagger factory that builds SplashRoutingViewModel from an account manager and a dispatchers
 * provider. get() resolves both on every call and delegates to newInstance, so repeated calls
 * yield separate view models. newInstance can also be called directly with ready-made
 * dependencies.
 */
package com.alleren.base.landing;

import javax.inject.Provider;

import com.alleren.base.repository.AccountManager;

import dagger.internal.Factory;

import dispatchers.DispatchersProvider;

public final class SplashRoutingViewModel_Factory implements Factory<SplashRoutingViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  public SplashRoutingViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public SplashRoutingViewModel get() {
    // Order matters only for matching newInstance's parameters: account manager first, then
    // dispatchers.
    return newInstance(accountManagerProvider.get(), dispatchersProvider.get());
  }

  public static SplashRoutingViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new SplashRoutingViewModel_Factory(accountManagerProvider, dispatchersProvider);
  }

  public static SplashRoutingViewModel newInstance(AccountManager accountManager,
      DispatchersProvider dispatchersProvider) {
    return new SplashRoutingViewModel(accountManager, dispatchersProvider);
  }
}
