/*
 * Supplies a PhoneNumberUseCase built by DomainUseCaseModule.providePhoneNumberUseCase from a
 * PhoneNumberRepository and a DispatchersProvider. get() resolves the repository first, then the
 * dispatchers, and the static method forwards both to the module, throwing NullPointerException on
 * a null result.
 */
package app.di2;

import javax.inject.Provider;
import com.alleren.base.repository.PhoneNumberRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import phonenumber.PhoneNumberUseCase;
import dispatchers.DispatchersProvider;

public final class PhoneNumberManagerFactory implements Factory<PhoneNumberUseCase> {
  private final DomainUseCaseModule module;

  private final Provider<PhoneNumberRepository> repositoryProvider;

  /**
   * Yields the DispatchersProvider that the module receives as its second argument.
   */
  private final Provider<DispatchersProvider> notifierProvider;

  public PhoneNumberManagerFactory(DomainUseCaseModule module,
      Provider<PhoneNumberRepository> repositoryProvider,
      Provider<DispatchersProvider> notifierProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.notifierProvider = notifierProvider;
  }

  public static PhoneNumberManagerFactory create(DomainUseCaseModule module,
      Provider<PhoneNumberRepository> repositoryProvider,
      Provider<DispatchersProvider> notifierProvider) {
    return new PhoneNumberManagerFactory(module, repositoryProvider, notifierProvider);
  }

  public static PhoneNumberUseCase providePhoneNumberManager(DomainUseCaseModule module,
      PhoneNumberRepository repository, DispatchersProvider dispatchersProvider) {
    return Preconditions.checkNotNullFromProvides(module.providePhoneNumberUseCase(repository, dispatchersProvider));
  }

  @Override
  public PhoneNumberUseCase get() {
    // Both providers are queried on every call; this factory keeps no instance between calls.
    return providePhoneNumberManager(module, repositoryProvider.get(), notifierProvider.get());
  }
}
