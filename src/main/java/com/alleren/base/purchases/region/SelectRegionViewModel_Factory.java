/*
 * Supplies SelectRegionViewModel instances for Dagger: get pulls an AccountManager and a
 * NumberPurchaseRepository from the stored providers and passes them to newInstance, which calls
 * the constructor. newInstance can also build a view model from values already at hand.
 */
package com.alleren.base.purchases.region;

import javax.inject.Provider;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.purchases.NumberPurchaseRepository;

import dagger.internal.Factory;

public final class SelectRegionViewModel_Factory implements Factory<SelectRegionViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NumberPurchaseRepository> repositoryProvider;

  public SelectRegionViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<NumberPurchaseRepository> repositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new view model on each call; only the providers decide whether its dependencies are
   * shared.
   */
  @Override
  public SelectRegionViewModel get() {
    return newInstance(accountManagerProvider.get(), repositoryProvider.get());
  }

  public static SelectRegionViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<NumberPurchaseRepository> repositoryProvider) {
    return new SelectRegionViewModel_Factory(accountManagerProvider, repositoryProvider);
  }

  public static SelectRegionViewModel newInstance(AccountManager accountManager,
      NumberPurchaseRepository repository) {
    return new SelectRegionViewModel(accountManager, repository);
  }
}
