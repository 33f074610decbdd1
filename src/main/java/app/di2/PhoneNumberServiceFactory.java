/*
 * Supplies a PhoneNumberRefreshUseCase by calling the module's providePhoneNumberRefreshUseCase
 * with a PhoneNumberRepository and a DispatchersProvider. The repository is the type produced by
 * PhoneNumberRepositoryFactory. Each get() resolves both inputs and calls the module anew.
 */
package app.di2;

import com.alleren.base.repository.PhoneNumberRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;
import phonenumber.PhoneNumberRefreshUseCase;

public final class PhoneNumberServiceFactory implements Factory<PhoneNumberRefreshUseCase> {
  private final DomainUseCaseModule module;

  private final Provider<PhoneNumberRepository> phoneNumberRepositoryProvider;

  /**
   * sessionProvider yields the DispatchersProvider passed second.
   */
  private final Provider<DispatchersProvider> sessionProvider;

  public PhoneNumberServiceFactory(DomainUseCaseModule module,
      Provider<PhoneNumberRepository> phoneNumberRepositoryProvider,
      Provider<DispatchersProvider> sessionProvider) {
    this.module = module;
    this.phoneNumberRepositoryProvider = phoneNumberRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PhoneNumberServiceFactory create(DomainUseCaseModule module,
      Provider<PhoneNumberRepository> phoneNumberRepositoryProvider,
      Provider<DispatchersProvider> sessionProvider) {
    return new PhoneNumberServiceFactory(module, phoneNumberRepositoryProvider, sessionProvider);
  }

  /**
   * Static route for callers that already hold the repository and dispatchers. It keeps the same
   * null check.
   */
  public static PhoneNumberRefreshUseCase proxyProvidePhoneNumberService(
      DomainUseCaseModule instance, PhoneNumberRepository phoneNumberRepository,
      DispatchersProvider session) {
    // A null from the module raises NullPointerException rather than returning null.
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberRefreshUseCase(phoneNumberRepository, session));
  }

  @Override
  public PhoneNumberRefreshUseCase get() {
    // The repository provider is asked before the dispatchers provider.
    return proxyProvidePhoneNumberService(module, phoneNumberRepositoryProvider.get(), sessionProvider.get());
  }
}
