/*
 * Supplies a ResourceProvider from AppModule.provideSpecialContactsSource, given a Context fetched
 * from the stored Provider. get() delegates to the static provideStorageService, which rejects a
 * null module result with NullPointerException.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;
import resources.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageServiceFactory implements Factory {
  private final AppModule module;

  private final Provider contextProvider;

  public StorageServiceFactory(AppModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static StorageServiceFactory create(AppModule module, Provider contextProvider) {
    return new StorageServiceFactory(module, contextProvider);
  }

  public static ResourceProvider provideStorageService(AppModule module, Context context) {
    return (ResourceProvider) Preconditions.checkNotNullFromProvides(module.provideSpecialContactsSource(context));
  }

  @Override
  public ResourceProvider get() {
    // The Context Provider is read on every call, before the module method runs.
    return provideStorageService(module, (Context) contextProvider.get());
  }
}
