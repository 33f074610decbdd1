package app.di2;

import Cc.a_2;
import com.alleren.base.repository.PhoneNumberRepository;
import hc.d_2;
import hc.h_2;
import phonenumber.PhoneNumberUseCase;
import threading.DispatchersProvider;

/**
 * Yields a PhoneNumberUseCase built from the repository and dispatchers. Both providers are
 * resolved on every get(), the repository first, and nothing is cached.
 */
public final class PhoneNumberManagerFactory implements d_2<PhoneNumberUseCase> {
  private final DomainUseCaseModule module;

  private final a_2<PhoneNumberRepository> repositoryProvider;

  /**
   * Despite its name, this field supplies the DispatchersProvider passed to the module, not a
   * notifier.
   */
  private final a_2<DispatchersProvider> notifierProvider;

  public PhoneNumberManagerFactory(DomainUseCaseModule module,
      a_2<PhoneNumberRepository> repositoryProvider,
      a_2<DispatchersProvider> notifierProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.notifierProvider = notifierProvider;
  }

  public static PhoneNumberManagerFactory create(DomainUseCaseModule module,
      a_2<PhoneNumberRepository> repositoryProvider,
      a_2<DispatchersProvider> notifierProvider) {
    return new PhoneNumberManagerFactory(module, repositoryProvider, notifierProvider);
  }

  public static PhoneNumberUseCase providePhoneNumberManager(DomainUseCaseModule module,
      PhoneNumberRepository repository, DispatchersProvider dispatchersProvider) {
    return h_2.f(module.providePhoneNumberUseCase(repository, dispatchersProvider));
  }

  @Override
  public PhoneNumberUseCase get() {
    return providePhoneNumberManager(module, repositoryProvider.get(), notifierProvider.get());
  }
}
