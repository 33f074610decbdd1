package com.alleren.base.landing.signup;

import Cc.a_2;

import config.ConfigStore;

import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.account.AccountRegistrationRepository;

import hc.d_2;

/**
 * Each get() creates a new SignUpUseCaseImpl from whatever the three providers return at that
 * moment. The values are passed in constructor order: repository, settings, then ConfigStore.
 */
public final class SignUpUseCaseImpl_Factory implements d_2<SignUpUseCaseImpl> {
  private final a_2<AccountRegistrationRepository> accountRegistrationRepositoryProvider;

  private final a_2<AllerenSettings> allerenSettingsProvider;

  private final a_2<ConfigStore> trafficIdentifierProvider;

  public SignUpUseCaseImpl_Factory(
      a_2<AccountRegistrationRepository> accountRegistrationRepositoryProvider,
      a_2<AllerenSettings> allerenSettingsProvider,
      a_2<ConfigStore> trafficIdentifierProvider) {
    this.accountRegistrationRepositoryProvider = accountRegistrationRepositoryProvider;
    this.allerenSettingsProvider = allerenSettingsProvider;
    this.trafficIdentifierProvider = trafficIdentifierProvider;
  }

  @Override
  public SignUpUseCaseImpl get() {
    return newInstance(accountRegistrationRepositoryProvider.get(), allerenSettingsProvider.get(), trafficIdentifierProvider.get());
  }

  public static SignUpUseCaseImpl_Factory create(
      a_2<AccountRegistrationRepository> accountRegistrationRepositoryProvider,
      a_2<AllerenSettings> allerenSettingsProvider,
      a_2<ConfigStore> trafficIdentifierProvider) {
    return new SignUpUseCaseImpl_Factory(accountRegistrationRepositoryProvider, allerenSettingsProvider, trafficIdentifierProvider);
  }

  /**
   * This lets callers supply the three dependencies directly, without providers. The parameter
   * order must match the SignUpUseCaseImpl constructor.
   */
  public static SignUpUseCaseImpl newInstance(
      AccountRegistrationRepository accountRegistrationRepository, AllerenSettings allerenSettings,
      ConfigStore trafficIdentifier) {
    return new SignUpUseCaseImpl(accountRegistrationRepository, allerenSettings, trafficIdentifier);
  }
}
