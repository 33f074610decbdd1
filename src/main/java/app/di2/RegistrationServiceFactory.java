/*
 * Supplies an AccountRegistrationService to Dagger. Each get() resolves an
 * AccountRegistrationServiceManager and passes it to ApiModule.provideAccountRegistrationService,
 * then null-checks the service, mirroring how BaseApiServiceFactory derives its service from a
 * manager.
 */
package app.di2;

import com.alleren.base.repository.http.apis.AccountRegistrationService;
import com.alleren.base.repository.http.apis.AccountRegistrationServiceManager;

public final class RegistrationServiceFactory implements dagger.internal.Factory<AccountRegistrationService> {
  private final ApiModule module;

  private final javax.inject.Provider<AccountRegistrationServiceManager> registrationManagerProvider;

  public RegistrationServiceFactory(ApiModule module,
      javax.inject.Provider<AccountRegistrationServiceManager> registrationManagerProvider) {
    this.module = module;
    this.registrationManagerProvider = registrationManagerProvider;
  }

  @Override
  public AccountRegistrationService get() {
    // The manager provider is queried on each call, so the service is only as shared as that
    // provider makes the manager.
    return provideRegistrationService(module, registrationManagerProvider.get());
  }

  public static RegistrationServiceFactory create(ApiModule module,
      javax.inject.Provider<AccountRegistrationServiceManager> registrationManagerProvider) {
    return new RegistrationServiceFactory(module, registrationManagerProvider);
  }

  public static AccountRegistrationService provideRegistrationService(ApiModule module,
      AccountRegistrationServiceManager manager) {
    // Throws a NullPointerException if the module returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAccountRegistrationService(manager));
  }
}
