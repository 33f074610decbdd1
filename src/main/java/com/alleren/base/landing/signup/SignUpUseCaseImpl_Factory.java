/*
 * Builds SignUpUseCaseImpl objects for dependency injection from three Providers. get resolves the
 * repository, the settings and the config store in that order and passes them to newInstance,
 * which calls the constructor in the same order, so each get call yields a new use case. create
 * only stores the providers, so nothing is resolved until get runs. The ConfigStore provider is
 * held as trafficIdentifierProvider and becomes the constructor's trafficIdentifier argument.
 */
package com.alleren.base.landing.signup;

import javax.inject.Provider;

import traffic.ConfigStore;

import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.account.AccountRegistrationRepository;

import dagger.internal.Factory;

public final class SignUpUseCaseImpl_Factory implements Factory<SignUpUseCaseImpl> {
  private final Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider;

  private final Provider<AllerenSettings> allerenSettingsProvider;

  private final Provider<ConfigStore> trafficIdentifierProvider;

  public SignUpUseCaseImpl_Factory(
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider,
      Provider<AllerenSettings> allerenSettingsProvider,
      Provider<ConfigStore> trafficIdentifierProvider) {
    this.accountRegistrationRepositoryProvider = accountRegistrationRepositoryProvider;
    this.allerenSettingsProvider = allerenSettingsProvider;
    this.trafficIdentifierProvider = trafficIdentifierProvider;
  }

  @Override
  public SignUpUseCaseImpl get() {
    // Each Provider.get runs on every call, so a provider that is not scoped can hand a different
    // instance to each use case built.
    return newInstance(accountRegistrationRepositoryProvider.get(), allerenSettingsProvider.get(), trafficIdentifierProvider.get());
  }

  public static SignUpUseCaseImpl_Factory create(
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider,
      Provider<AllerenSettings> allerenSettingsProvider,
      Provider<ConfigStore> trafficIdentifierProvider) {
    return new SignUpUseCaseImpl_Factory(accountRegistrationRepositoryProvider, allerenSettingsProvider, trafficIdentifierProvider);
  }

  public static SignUpUseCaseImpl newInstance(
      AccountRegistrationRepository accountRegistrationRepository, AllerenSettings allerenSettings,
      ConfigStore trafficIdentifier) {
    return new SignUpUseCaseImpl(accountRegistrationRepository, allerenSettings, trafficIdentifier);
  }
}
