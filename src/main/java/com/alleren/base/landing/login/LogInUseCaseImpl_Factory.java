/*
 * Produces LogInUseCaseImpl objects for Dagger from three dependencies: an account registration
 * repository, AllerenSettings and a ConfigStore. get asks each provider for a value in the order
 * of the constructor's parameters. It passes the values to newInstance, which calls the
 * constructor directly.
 */
package com.alleren.base.landing.login;

import javax.inject.Provider;

import traffic.ConfigStore;

import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.account.AccountRegistrationRepository;

import dagger.internal.Factory;

public final class LogInUseCaseImpl_Factory implements Factory<LogInUseCaseImpl> {
  private final Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider;

  private final Provider<AllerenSettings> allerenSettingsProvider;

  /**
   * Despite its name, this provider supplies the ConfigStore passed as the third constructor
   * argument.
   */
  private final Provider<ConfigStore> trafficIdentifierProvider;

  public LogInUseCaseImpl_Factory(
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider,
      Provider<AllerenSettings> allerenSettingsProvider, Provider<ConfigStore> trafficIdentifierProvider) {
    this.accountRegistrationRepositoryProvider = accountRegistrationRepositoryProvider;
    this.allerenSettingsProvider = allerenSettingsProvider;
    this.trafficIdentifierProvider = trafficIdentifierProvider;
  }

  @Override
  public LogInUseCaseImpl get() {
    // Providers are read on every call, so each LogInUseCaseImpl receives whatever those bindings
    // supply at that moment.
    return newInstance(accountRegistrationRepositoryProvider.get(), allerenSettingsProvider.get(), trafficIdentifierProvider.get());
  }

  public static LogInUseCaseImpl_Factory create(
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider,
      Provider<AllerenSettings> allerenSettingsProvider,
      Provider<ConfigStore> trafficIdentifierProvider) {
    return new LogInUseCaseImpl_Factory(accountRegistrationRepositoryProvider, allerenSettingsProvider, trafficIdentifierProvider);
  }

  /**
   * Parameter order must match the constructor; the three types differ, so a swap would not
   * compile.
   */
  public static LogInUseCaseImpl newInstance(
      AccountRegistrationRepository accountRegistrationRepository, AllerenSettings allerenSettings,
      ConfigStore configStore) {
    return new LogInUseCaseImpl(accountRegistrationRepository, allerenSettings, configStore);
  }
}
