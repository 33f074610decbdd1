package com.alleren.base.purchases.numbers;

import Cc.a_2;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.purchases.NumberPurchaseRepository;

import hc.d_2;

/**
 * get() builds a new SelectNumberViewModel on every call and reads both providers each time.
 */
public final class SelectNumberViewModel_Factory implements d_2<SelectNumberViewModel> {
  private final a_2<AccountManager> accountManagerProvider;

  private final a_2<NumberPurchaseRepository> repositoryProvider;

  public SelectNumberViewModel_Factory(a_2<AccountManager> accountManagerProvider,
      a_2<NumberPurchaseRepository> repositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectNumberViewModel get() {
    return newInstance(accountManagerProvider.get(), repositoryProvider.get());
  }

  public static SelectNumberViewModel_Factory create(
      a_2<AccountManager> accountManagerProvider,
      a_2<NumberPurchaseRepository> repositoryProvider) {
    return new SelectNumberViewModel_Factory(accountManagerProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the view model without providers.
   */
  public static SelectNumberViewModel newInstance(AccountManager accountManager,
      NumberPurchaseRepository repository) {
    return new SelectNumberViewModel(accountManager, repository);
  }
}
