package factories;

import Xc.M_2;

import Cc.a_2;

import storage.StorageManager;

import config.ServiceConfig;

import hc.d_2;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;

/**
 * Builds a new ProactiveMessagingManager on each get call from five providers. No instance is
 * cached here.
 */
public final class ProactiveMessagingFactory implements d_2 {
  private final a_2 serviceConfigProvider;

  private final a_2 diagnosticLogProvider;

  private final a_2 storageManagerProvider;

  private final a_2 serviceProvider;

  private final a_2 scopeProvider;

  /**
   * Provider order must match newProactiveMessagingManager's parameters, with the diagnostic log
   * second and the scope last.
   */
  public ProactiveMessagingFactory(a_2 serviceConfigProvider, a_2 diagnosticLogProvider,
      a_2 storageManagerProvider, a_2 serviceProvider,
      a_2 scopeProvider) {
    this.serviceConfigProvider = serviceConfigProvider;
    this.diagnosticLogProvider = diagnosticLogProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.serviceProvider = serviceProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ProactiveMessagingFactory create(a_2 serviceConfigProvider,
      a_2 diagnosticLogProvider, a_2 storageManagerProvider,
      a_2 serviceProvider, a_2 scopeProvider) {
    return new ProactiveMessagingFactory(serviceConfigProvider, diagnosticLogProvider,
        storageManagerProvider, serviceProvider, scopeProvider);
  }

  public static ProactiveMessagingManager newProactiveMessagingManager(ServiceConfig serviceConfig,
      DiagnosticLog diagnosticLog, StorageManager storageManager, ProactiveMessagingService service,
      M_2 scope) {
    return new ProactiveMessagingManager(serviceConfig, diagnosticLog, storageManager, service, scope);
  }

  @Override
  public ProactiveMessagingManager get() {
    // Every provider is read at call time, and each cast fails with ClassCastException on a
    // mismatched type.
    return newProactiveMessagingManager((ServiceConfig) serviceConfigProvider.get(),
        (DiagnosticLog) diagnosticLogProvider.get(), (StorageManager) storageManagerProvider.get(),
        (ProactiveMessagingService) serviceProvider.get(), (M_2) scopeProvider.get());
  }
}
