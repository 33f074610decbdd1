/*
 * Builds a SignUpUseCase by passing an AccountRegistrationRepository, AllerenSettings and a
 * ConfigStore to the module's provideSignUpUseCase. It uses the same three inputs, in the same
 * order, as LogInUseCaseFactory. The providers are captured at construction and queried only
 * inside get(), once each per call, and the result is not kept.
 */
package app.di2;

import com.alleren.base.landing.signup.SignUpUseCase;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.account.AccountRegistrationRepository;

import traffic.ConfigStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignUpUseCaseFactory implements Factory<SignUpUseCase> {
  private final DomainUseCaseModule module;

  private final Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider;

  private final Provider<AllerenSettings> allerenSettingsProvider;

  /**
   * authProvider yields the ConfigStore passed as the module's third argument.
   */
  private final Provider<ConfigStore> authProvider;

  public SignUpUseCaseFactory(DomainUseCaseModule module,
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider,
      Provider<AllerenSettings> allerenSettingsProvider, Provider<ConfigStore> authProvider) {
    this.module = module;
    this.accountRegistrationRepositoryProvider = accountRegistrationRepositoryProvider;
    this.allerenSettingsProvider = allerenSettingsProvider;
    this.authProvider = authProvider;
  }

  public static SignUpUseCaseFactory create(DomainUseCaseModule module,
      Provider<AccountRegistrationRepository> accountRegistrationRepositoryProvider,
      Provider<AllerenSettings> allerenSettingsProvider, Provider<ConfigStore> authProvider) {
    return new SignUpUseCaseFactory(module, accountRegistrationRepositoryProvider, allerenSettingsProvider, authProvider);
  }

  /**
   * The parameter named apiManager receives the AccountRegistrationRepository, which is passed to
   * the module as its first argument.
   */
  public static SignUpUseCase proxyProvideSignUpUseCase(DomainUseCaseModule instance,
      AccountRegistrationRepository apiManager, AllerenSettings allerenSettings,
      ConfigStore configStore) {
    // A null from provideSignUpUseCase raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpUseCase(apiManager, allerenSettings, configStore));
  }

  @Override
  public SignUpUseCase get() {
    // The repository is resolved first, then the settings, then the ConfigStore. A throw stops the
    // remaining lookups and the module call.
    return proxyProvideSignUpUseCase(module, accountRegistrationRepositoryProvider.get(), allerenSettingsProvider.get(), authProvider.get());
  }
}
