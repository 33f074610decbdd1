/*
 * Supplies a NotificationService2 by calling the module's provideSpecialContactsUseCase with an
 * AccountManager, a SpecialContactsProvider and AppOptions. The three providers are consulted only
 * when get() runs. The method name on the module differs from the type returned; the call is bound
 * only by its signature.
 */
package app.di2;

import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.contacts.SpecialContactsProvider;

import sendmessage.NotificationService2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory<NotificationService2> {
  private final DomainUseCaseModule module;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * A provider of SpecialContactsProvider objects; get() on it returns the SpecialContactsProvider
   * passed as the module's second argument.
   */
  private final Provider<SpecialContactsProvider> specialContactsProviderProvider;

  /**
   * Yields the AppOptions passed as the module's third argument.
   */
  private final Provider<AppOptions> appOptionsProvider;

  public NotificationServiceFactory(DomainUseCaseModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<SpecialContactsProvider> specialContactsProviderProvider,
      Provider<AppOptions> appOptionsProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.specialContactsProviderProvider = specialContactsProviderProvider;
    this.appOptionsProvider = appOptionsProvider;
  }

  public static NotificationServiceFactory create(DomainUseCaseModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<SpecialContactsProvider> specialContactsProviderProvider,
      Provider<AppOptions> appOptionsProvider) {
    return new NotificationServiceFactory(module, accountManagerProvider, specialContactsProviderProvider, appOptionsProvider);
  }

  public static NotificationService2 proxyProvideNotificationService(DomainUseCaseModule instance,
      AccountManager accountManager, SpecialContactsProvider specialContactsProvider,
      AppOptions appOptions) {
    // A null from the module becomes a NullPointerException, so callers can rely on a non-null
    // service.
    return Preconditions.checkNotNullFromProvides(instance.provideSpecialContactsUseCase(accountManager, specialContactsProvider, appOptions));
  }

  @Override
  public NotificationService2 get() {
    // Each call resolves all three providers afresh and calls the module again, in argument order.
    return proxyProvideNotificationService(module, accountManagerProvider.get(), specialContactsProviderProvider.get(), appOptionsProvider.get());
  }
}
