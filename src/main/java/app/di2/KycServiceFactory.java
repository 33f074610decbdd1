/*
 * Supplies a KycService by calling the module's provideKycUseCase with a KYCRepository and a
 * DispatchersProvider, each pulled from its provider when get() runs. Nothing is held here, so
 * every get() reaches the module again.
 */
package app.di2;

import com.alleren.base.repository.KYCRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;
import kyc.inquiry.KycService;

public final class KycServiceFactory implements Factory<KycService> {
  private final DomainUseCaseModule module;

  private final Provider<KYCRepository> kycRepositoryProvider;

  /**
   * sessionProvider holds the DispatchersProvider that becomes the module's second argument.
   */
  private final Provider<DispatchersProvider> sessionProvider;

  public KycServiceFactory(DomainUseCaseModule module,
      Provider<KYCRepository> kycRepositoryProvider, Provider<DispatchersProvider> sessionProvider) {
    this.module = module;
    this.kycRepositoryProvider = kycRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static KycServiceFactory create(DomainUseCaseModule module,
      Provider<KYCRepository> kycRepositoryProvider, Provider<DispatchersProvider> sessionProvider) {
    return new KycServiceFactory(module, kycRepositoryProvider, sessionProvider);
  }

  public static KycService proxyProvideKycService(DomainUseCaseModule instance,
      KYCRepository kycRepository, DispatchersProvider dispatchersProvider) {
    // If provideKycUseCase returns null, this throws NullPointerException instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.provideKycUseCase(kycRepository, dispatchersProvider));
  }

  @Override
  public KycService get() {
    // The repository is resolved before the dispatchers. A failure in the first stops the second
    // from being asked.
    return proxyProvideKycService(module, kycRepositoryProvider.get(), sessionProvider.get());
  }
}
