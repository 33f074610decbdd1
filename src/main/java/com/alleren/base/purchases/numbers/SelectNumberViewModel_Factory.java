/*
 * Dagger factory that builds SelectNumberViewModel from two providers. get() takes a value from
 * each provider and passes both to newInstance, while the static create() and newInstance() let
 * generated code build the factory or the view model directly.
 */
package com.alleren.base.purchases.numbers;

import javax.inject.Provider;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.purchases.NumberPurchaseRepository;

import dagger.internal.Factory;

public final class SelectNumberViewModel_Factory implements Factory<SelectNumberViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NumberPurchaseRepository> repositoryProvider;

  public SelectNumberViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<NumberPurchaseRepository> repositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectNumberViewModel get() {
    // Each call constructs a new view model; any reuse of an instance is up to whatever holds the
    // factory.
    return newInstance(accountManagerProvider.get(), repositoryProvider.get());
  }

  public static SelectNumberViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<NumberPurchaseRepository> repositoryProvider) {
    return new SelectNumberViewModel_Factory(accountManagerProvider, repositoryProvider);
  }

  public static SelectNumberViewModel newInstance(AccountManager accountManager,
      NumberPurchaseRepository repository) {
    return new SelectNumberViewModel(accountManager, repository);
  }
}
