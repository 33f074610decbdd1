/*
 * Supplies an AccountConfig from the module's provideStubUseCase. That method takes no
 * dependencies, so this factory holds only the module and resolves nothing.
 */
package app.di2;

import billing.AccountConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatusServiceFactory implements Factory<AccountConfig> {
  private final DomainUseCaseModule module;

  public StatusServiceFactory(DomainUseCaseModule module) {
    this.module = module;
  }

  public static StatusServiceFactory create(DomainUseCaseModule module) {
    return new StatusServiceFactory(module);
  }

  public static AccountConfig proxyProvideStatusService(DomainUseCaseModule instance) {
    // Even with no inputs, a null return is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStubUseCase());
  }

  @Override
  public AccountConfig get() {
    return proxyProvideStatusService(module);
  }
}
