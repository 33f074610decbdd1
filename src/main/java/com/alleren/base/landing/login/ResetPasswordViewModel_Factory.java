/*
 * Builds ResetPasswordViewModel instances for dependency injection. get resolves a repository from
 * the held Provider and passes it to newInstance, so each get call constructs a new view model.
 * create only wraps a provider without resolving it, and newInstance builds directly from a
 * repository already in hand.
 */
package com.alleren.base.landing.login;

import javax.inject.Provider;

import com.alleren.base.repository.account.AccountRegistrationRepository;

import dagger.internal.Factory;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider;

  public ResetPasswordViewModel_Factory(
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider) {
    this.accountRegistrationRepositoryProvider = accountRegistrationRepositoryProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    return newInstance(accountRegistrationRepositoryProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider) {
    return new ResetPasswordViewModel_Factory(accountRegistrationRepositoryProvider);
  }

  public static ResetPasswordViewModel newInstance(
      AccountRegistrationRepository accountRegistrationRepository) {
    return new ResetPasswordViewModel(accountRegistrationRepository);
  }
}
