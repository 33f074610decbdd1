package com.alleren.base.landing.login;

import Cc.a_2;

import com.alleren.base.repository.account.AccountRegistrationRepository;

import hc.d_2;

/**
 * Each get() builds a new ResetPasswordViewModel from the value
 * accountRegistrationRepositoryProvider.get() returns at that moment. newInstance takes the
 * repository directly and skips the provider.
 */
public final class ResetPasswordViewModel_Factory implements d_2<ResetPasswordViewModel> {
  private final a_2<AccountRegistrationRepository> accountRegistrationRepositoryProvider;

  public ResetPasswordViewModel_Factory(
      a_2<AccountRegistrationRepository> accountRegistrationRepositoryProvider) {
    this.accountRegistrationRepositoryProvider = accountRegistrationRepositoryProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    return newInstance(accountRegistrationRepositoryProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      a_2<AccountRegistrationRepository> accountRegistrationRepositoryProvider) {
    return new ResetPasswordViewModel_Factory(accountRegistrationRepositoryProvider);
  }

  public static ResetPasswordViewModel newInstance(
      AccountRegistrationRepository accountRegistrationRepository) {
    return new ResetPasswordViewModel(accountRegistrationRepository);
  }
}
