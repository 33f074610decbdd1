/*
 * Supplies DiagnosticLog instances to Dagger. get() takes a ProactiveMessagingStorage from
 * storageProvider and a CoroutineDispatcher from configProvider, then passes both to
 * newDiagnosticLog, which calls the DiagnosticLog constructor.
 */
package factories;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import proactive.ProactiveMessagingStorage;

import dagger.internal.Factory;

public final class DependencyFactory implements Factory {
  private final Provider storageProvider;

  private final Provider configProvider;

  public DependencyFactory(Provider storageProvider, Provider configProvider) {
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
  }

  public static DependencyFactory create(Provider storageProvider,
      Provider configProvider) {
    return new DependencyFactory(storageProvider, configProvider);
  }

  public static DiagnosticLog newDiagnosticLog(ProactiveMessagingStorage storage, CoroutineDispatcher config) {
    return new DiagnosticLog(storage, config);
  }

  /**
   * Builds a new DiagnosticLog on every call. The raw providers are cast here, so a provider of
   * the wrong type throws ClassCastException.
   */
  @Override
  public DiagnosticLog get() {
    return newDiagnosticLog((ProactiveMessagingStorage) storageProvider.get(), (CoroutineDispatcher) configProvider.get());
  }
}
