package factories;

import Xc.I_2;

import Cc.a_2;

import proactive.ProactiveMessagingStorage;

import hc.d_2;

/**
 * Builds a new DiagnosticLog on each get call from a storage provider and a config provider.
 */
public final class DependencyFactory implements d_2 {
  private final a_2 storageProvider;

  private final a_2 configProvider;

  public DependencyFactory(a_2 storageProvider, a_2 configProvider) {
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
  }

  public static DependencyFactory create(a_2 storageProvider,
      a_2 configProvider) {
    return new DependencyFactory(storageProvider, configProvider);
  }

  public static DiagnosticLog newDiagnosticLog(ProactiveMessagingStorage storage, I_2 config) {
    return new DiagnosticLog(storage, config);
  }

  @Override
  public DiagnosticLog get() {
    // A provider returning another type fails here with ClassCastException.
    return newDiagnosticLog((ProactiveMessagingStorage) storageProvider.get(), (I_2) configProvider.get());
  }
}
