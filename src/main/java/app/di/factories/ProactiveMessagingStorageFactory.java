package app.di.factories;

import Cc.a_2;

import android.content.Context;

import app.config.StorageConfig;
import app.storage.ProactiveMessagingStorage;

import hc.h_2;

/**
 * Builds ProactiveMessagingStorage from the component, using a Context and a StorageConfig fetched
 * from two providers.
 */
public final class ProactiveMessagingStorageFactory implements hc.d_2 {
  private final DaggerAppComponent component;

  private final a_2 contextProvider;

  private final a_2 configProvider;

  /**
   * contextProvider must yield a Context and configProvider a StorageConfig, or get() fails.
   */
  public ProactiveMessagingStorageFactory(final DaggerAppComponent component,
      final a_2 contextProvider, final a_2 configProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static ProactiveMessagingStorageFactory create(final DaggerAppComponent component,
      final a_2 contextProvider, final a_2 configProvider) {
    return new ProactiveMessagingStorageFactory(component, contextProvider, configProvider);
  }

  public static ProactiveMessagingStorage provideStorage(final DaggerAppComponent component,
      final Context context, final StorageConfig config) {
    return (ProactiveMessagingStorage) h_2.f(component.proactiveMessagingStorage(context, config));
  }

  @Override
  public ProactiveMessagingStorage get() {
    // Both providers are read on every call, context first, then config; a wrong type throws
    // ClassCastException.
    return provideStorage(component, (Context) contextProvider.get(), (StorageConfig) configProvider.get());
  }
}
