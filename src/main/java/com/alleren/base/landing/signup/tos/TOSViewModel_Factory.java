/*
 * Builds TOSViewModel instances from two providers, one for AccountManager and one for
 * MarketingStatusUseCase. get() asks each provider for a value on every call and passes both to
 * newInstance, which calls the constructor with the account manager first. create is a static
 * shortcut to the constructor. The factory keeps no cache, so each get() constructs a new view
 * model.
 */
package com.alleren.base.landing.signup.tos;

import com.alleren.base.repository.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TOSViewModel_Factory implements Factory<TOSViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MarketingStatusUseCase> marketingStatusUseCaseProvider;

  public TOSViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<MarketingStatusUseCase> marketingStatusUseCaseProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.marketingStatusUseCaseProvider = marketingStatusUseCaseProvider;
  }

  @Override
  public TOSViewModel get() {
    return newInstance(accountManagerProvider.get(), marketingStatusUseCaseProvider.get());
  }

  public static TOSViewModel_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<MarketingStatusUseCase> marketingStatusUseCaseProvider) {
    return new TOSViewModel_Factory(accountManagerProvider, marketingStatusUseCaseProvider);
  }

  /**
   * Lets callers build a view model directly when both dependencies are already at hand.
   */
  public static TOSViewModel newInstance(AccountManager accountManager,
      MarketingStatusUseCase marketingStatusUseCase) {
    return new TOSViewModel(accountManager, marketingStatusUseCase);
  }
}
