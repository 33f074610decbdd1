/*
 * Dagger factory for ProactiveMessagingStorage. get() reads a Context and a StorageConfig from two
 * providers and passes them, in that order, to the component's proactiveMessagingStorage method.
 * The static provideStorage serves direct calls too, and both paths throw if the component returns
 * null.
 */
package app.di.factories;

import javax.inject.Provider;

import android.content.Context;

import app.config.StorageConfig;
import app.storage.ProactiveMessagingStorage;

import dagger.internal.Preconditions;

public final class ProactiveMessagingStorageFactory implements dagger.internal.Factory {
  private final DaggerAppComponent component;

  private final Provider contextProvider;

  private final Provider configProvider;

  public ProactiveMessagingStorageFactory(final DaggerAppComponent component,
      final Provider contextProvider, final Provider configProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static ProactiveMessagingStorageFactory create(final DaggerAppComponent component,
      final Provider contextProvider, final Provider configProvider) {
    return new ProactiveMessagingStorageFactory(component, contextProvider, configProvider);
  }

  public static ProactiveMessagingStorage provideStorage(final DaggerAppComponent component,
      final Context context, final StorageConfig config) {
    return (ProactiveMessagingStorage) Preconditions.checkNotNullFromProvides(component.proactiveMessagingStorage(context, config));
  }

  @Override
  public ProactiveMessagingStorage get() {
    // Both provider values are cast unchecked, so swapping the two constructor arguments only
    // fails here, with a ClassCastException, not at construction.
    return provideStorage(component, (Context) contextProvider.get(), (StorageConfig) configProvider.get());
  }
}
