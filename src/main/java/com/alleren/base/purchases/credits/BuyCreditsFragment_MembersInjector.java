/*
 * Sets the two @Inject fields of BuyCreditsFragment for Dagger: injectMembers reads one value from
 * each provider and assigns it through the static helpers, which write the package-visible fields
 * directly. This must run before the fragment's onCreate, which reads viewModelFactory.
 */
package com.alleren.base.purchases.credits;

import javax.inject.Provider;

import balance.BalanceBarViewObjectFactory;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class BuyCreditsFragment_MembersInjector implements MembersInjector<BuyCreditsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BalanceBarViewObjectFactory> balanceBarViewObjectFactoryProvider;

  public BuyCreditsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BalanceBarViewObjectFactory> balanceBarViewObjectFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.balanceBarViewObjectFactoryProvider = balanceBarViewObjectFactoryProvider;
  }

  public static MembersInjector<BuyCreditsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BalanceBarViewObjectFactory> balanceBarViewObjectFactoryProvider) {
    return new BuyCreditsFragment_MembersInjector(viewModelFactoryProvider, balanceBarViewObjectFactoryProvider);
  }

  @Override
  public void injectMembers(BuyCreditsFragment instance) {
    // Providers are read on every injection, so each fragment instance receives whatever the
    // providers return at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBalanceBarViewObjectFactory(instance, balanceBarViewObjectFactoryProvider.get());
  }

  /**
   * Static so generated components can assign a value directly; the target field must stay
   * non-private for this assignment to compile.
   */
  public static void injectViewModelFactory(BuyCreditsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBalanceBarViewObjectFactory(BuyCreditsFragment instance,
      BalanceBarViewObjectFactory balanceBarViewObjectFactory) {
    instance.balanceBarViewObjectFactory = balanceBarViewObjectFactory;
  }
}
