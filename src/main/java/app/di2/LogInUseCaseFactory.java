/*
 * Builds a LogInUseCase by passing an AccountRegistrationRepository, AllerenSettings and a
 * ConfigStore to the module's provideLogInUseCase. These are the same three input types, in the
 * same order, that SignUpUseCaseFactory uses for provideSignUpUseCase. All three are resolved
 * lazily inside get(), and no result is stored between calls.
 */
package app.di2;

import com.alleren.base.landing.login.LogInUseCase;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.account.AccountRegistrationRepository;

import traffic.ConfigStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LogInUseCaseFactory implements Factory<LogInUseCase> {
  private final DomainUseCaseModule module;

  private final Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider;

  private final Provider<AllerenSettings> allerenSettingsProvider;

  /**
   * authProvider yields the ConfigStore, which is passed as the module's third argument.
   */
  private final Provider<ConfigStore> authProvider;

  public LogInUseCaseFactory(DomainUseCaseModule module,
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider,
      Provider<AllerenSettings> allerenSettingsProvider, Provider<ConfigStore> authProvider) {
    this.module = module;
    this.accountRegistrationRepositoryProvider = accountRegistrationRepositoryProvider;
    this.allerenSettingsProvider = allerenSettingsProvider;
    this.authProvider = authProvider;
  }

  public static LogInUseCaseFactory create(DomainUseCaseModule module,
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider,
      Provider<AllerenSettings> allerenSettingsProvider, Provider<ConfigStore> authProvider) {
    return new LogInUseCaseFactory(module, accountRegistrationRepositoryProvider, allerenSettingsProvider, authProvider);
  }

  /**
   * Static route for callers that already hold the three values. It applies the same non-null
   * check as get().
   */
  public static LogInUseCase proxyProvideLogInUseCase(DomainUseCaseModule instance,
      AccountRegistrationRepository accountRegistrationRepository, AllerenSettings allerenSettings,
      ConfigStore configStore) {
    // A null from provideLogInUseCase raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLogInUseCase(accountRegistrationRepository, allerenSettings, configStore));
  }

  @Override
  public LogInUseCase get() {
    // The providers are asked in order: registration repository, settings, then ConfigStore. Each
    // is asked once per call.
    return proxyProvideLogInUseCase(module, accountRegistrationRepositoryProvider.get(), allerenSettingsProvider.get(), authProvider.get());
  }
}
