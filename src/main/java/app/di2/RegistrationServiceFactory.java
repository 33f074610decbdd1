package app.di2;

import com.alleren.base.repository.http.apis.AccountRegistrationService;
import com.alleren.base.repository.http.apis.AccountRegistrationServiceManager;

/**
 * The service is produced from an AccountRegistrationServiceManager; the manager is read from its
 * provider on each get() and never stored in this factory.
 */
public final class RegistrationServiceFactory implements hc.d_2<AccountRegistrationService> {
  private final ApiModule module;

  private final Cc.a_2<AccountRegistrationServiceManager> registrationManagerProvider;

  public RegistrationServiceFactory(ApiModule module,
      Cc.a_2<AccountRegistrationServiceManager> registrationManagerProvider) {
    this.module = module;
    this.registrationManagerProvider = registrationManagerProvider;
  }

  @Override
  public AccountRegistrationService get() {
    return provideRegistrationService(module, registrationManagerProvider.get());
  }

  public static RegistrationServiceFactory create(ApiModule module,
      Cc.a_2<AccountRegistrationServiceManager> registrationManagerProvider) {
    return new RegistrationServiceFactory(module, registrationManagerProvider);
  }

  public static AccountRegistrationService provideRegistrationService(ApiModule module,
      AccountRegistrationServiceManager manager) {
    return hc.h_2.f(module.provideAccountRegistrationService(manager));
  }
}
