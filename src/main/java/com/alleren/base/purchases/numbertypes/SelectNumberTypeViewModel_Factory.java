/*
 * Builds SelectNumberTypeViewModel instances for Dagger from two providers. get asks both
 * providers for values on every call and passes them to newInstance, so each call yields a new
 * view model. The static create and newInstance let callers build a factory or a view model
 * without going through an instance.
 */
package com.alleren.base.purchases.numbertypes;

import javax.inject.Provider;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.purchases.NumberPurchaseRepository;

import dagger.internal.Factory;

public final class SelectNumberTypeViewModel_Factory implements Factory<SelectNumberTypeViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NumberPurchaseRepository> repositoryProvider;

  public SelectNumberTypeViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<NumberPurchaseRepository> repositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectNumberTypeViewModel get() {
    return newInstance(accountManagerProvider.get(), repositoryProvider.get());
  }

  public static SelectNumberTypeViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<NumberPurchaseRepository> repositoryProvider) {
    return new SelectNumberTypeViewModel_Factory(accountManagerProvider, repositoryProvider);
  }

  public static SelectNumberTypeViewModel newInstance(AccountManager accountManager,
      NumberPurchaseRepository repository) {
    return new SelectNumberTypeViewModel(accountManager, repository);
  }
}
