/*
 * Builds a ProactiveMessagingManager for Dagger from five providers: service configuration,
 * diagnostic log, storage manager, messaging service and coroutine scope. The providers are stored
 * at construction and read only in get(), which casts each value and passes it to
 * newProactiveMessagingManager. The DiagnosticLog it consumes is the same type that
 * DependencyFactory produces, and the manager it returns is one of ConversationViewModelFactory's
 * inputs.
 */
package factories;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

import storage.StorageManager;

import config.ServiceConfig;

import dagger.internal.Factory;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;

public final class ProactiveMessagingFactory implements Factory {
  private final Provider serviceConfigProvider;

  private final Provider diagnosticLogProvider;

  private final Provider storageManagerProvider;

  private final Provider serviceProvider;

  private final Provider scopeProvider;

  public ProactiveMessagingFactory(Provider serviceConfigProvider, Provider diagnosticLogProvider,
      Provider storageManagerProvider, Provider serviceProvider,
      Provider scopeProvider) {
    this.serviceConfigProvider = serviceConfigProvider;
    this.diagnosticLogProvider = diagnosticLogProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.serviceProvider = serviceProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ProactiveMessagingFactory create(Provider serviceConfigProvider,
      Provider diagnosticLogProvider, Provider storageManagerProvider,
      Provider serviceProvider, Provider scopeProvider) {
    return new ProactiveMessagingFactory(serviceConfigProvider, diagnosticLogProvider,
        storageManagerProvider, serviceProvider, scopeProvider);
  }

  /**
   * The parameters go straight to the ProactiveMessagingManager constructor in the same order.
   * This is the route for callers that already have all five dependencies.
   */
  public static ProactiveMessagingManager newProactiveMessagingManager(ServiceConfig serviceConfig,
      DiagnosticLog diagnosticLog, StorageManager storageManager, ProactiveMessagingService service,
      CoroutineScope scope) {
    return new ProactiveMessagingManager(serviceConfig, diagnosticLog, storageManager, service, scope);
  }

  /**
   * Each call reads every provider once, so a provider that creates new objects gives each manager
   * its own copy. The casts throw ClassCastException if a provider yields another type.
   */
  @Override
  public ProactiveMessagingManager get() {
    return newProactiveMessagingManager((ServiceConfig) serviceConfigProvider.get(),
        (DiagnosticLog) diagnosticLogProvider.get(), (StorageManager) storageManagerProvider.get(),
        (ProactiveMessagingService) serviceProvider.get(), (CoroutineScope) scopeProvider.get());
  }
}
