/*
 * Creates ForgotPasswordViewModel instances for Dagger, taking the AccountRegistrationRepository
 * from its Provider on each get call. Whether that repository is shared or new depends on the
 * provider's binding, not on this class.
 */
package com.alleren.base.landing.login;

import javax.inject.Provider;

import com.alleren.base.repository.account.AccountRegistrationRepository;

import dagger.internal.Factory;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider) {
    this.accountRegistrationRepositoryProvider = accountRegistrationRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    return newInstance(accountRegistrationRepositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory(accountRegistrationRepositoryProvider);
  }

  /**
   * Direct construction path used when the repository is already in hand, bypassing the provider.
   */
  public static ForgotPasswordViewModel newInstance(
      AccountRegistrationRepository accountRegistrationRepository) {
    return new ForgotPasswordViewModel(accountRegistrationRepository);
  }
}
