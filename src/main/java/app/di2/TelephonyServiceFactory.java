/*
 * Routes four provider-supplied values into the DomainUseCaseModule's provideNativeRateAppUseCase.
 * The constructor and create only store the providers. Resolution happens inside get(), which
 * hands the values to the static proxy, and the proxy checks the module's answer for null. Several
 * field names differ from the types their providers carry, so the field comments below record
 * which argument each one feeds.
 */
package app.di2;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.telephony.AllerenPhoneConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;
import app.ratings.NativeRateAppRepository;
import app.ratings.NativeRateAppUseCase;

/**
 * Supplies NativeRateAppUseCase from a repository, AccountManager, AllerenPhoneConnection and
 * dispatchers. Each get() calls the module again, and no instance is kept.
 */
public final class TelephonyServiceFactory implements Factory<NativeRateAppUseCase> {
  private final DomainUseCaseModule module;

  /**
   * telephonyConfigProvider yields the NativeRateAppRepository, the module's first argument.
   */
  private final Provider<NativeRateAppRepository> telephonyConfigProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * telephonyManagerProvider yields the AllerenPhoneConnection, the module's third argument.
   */
  private final Provider<AllerenPhoneConnection> telephonyManagerProvider;

  /**
   * sessionProvider yields the DispatchersProvider, the module's last argument.
   */
  private final Provider<DispatchersProvider> sessionProvider;

  public TelephonyServiceFactory(DomainUseCaseModule module,
      Provider<NativeRateAppRepository> telephonyConfigProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AllerenPhoneConnection> telephonyManagerProvider,
      Provider<DispatchersProvider> sessionProvider) {
    this.module = module;
    this.telephonyConfigProvider = telephonyConfigProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static TelephonyServiceFactory create(DomainUseCaseModule module,
      Provider<NativeRateAppRepository> telephonyConfigProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AllerenPhoneConnection> telephonyManagerProvider,
      Provider<DispatchersProvider> sessionProvider) {
    return new TelephonyServiceFactory(module, telephonyConfigProvider, accountManagerProvider, telephonyManagerProvider, sessionProvider);
  }

  /**
   * Lets a caller that already holds all four values build the use case without providers, under
   * the same non-null rule as get().
   */
  public static NativeRateAppUseCase proxyProvideTelephonyService(DomainUseCaseModule instance,
      NativeRateAppRepository navtiveRateModelRepository, AccountManager accountManager,
      AllerenPhoneConnection phoneConnection, DispatchersProvider dispatchersProvider) {
    // If provideNativeRateAppUseCase returns null, this throws NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideNativeRateAppUseCase(navtiveRateModelRepository, accountManager, phoneConnection, dispatchersProvider));
  }

  @Override
  public NativeRateAppUseCase get() {
    // The providers are asked in order: repository, AccountManager, phone connection, dispatchers.
    // If one throws, the later providers and the module are not called.
    return proxyProvideTelephonyService(module, telephonyConfigProvider.get(), accountManagerProvider.get(), telephonyManagerProvider.get(), sessionProvider.get());
  }
}
