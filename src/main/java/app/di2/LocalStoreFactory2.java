/*
 * Supplies a LocalStore from ApiModule.provideMediaStorage, given a Context taken from the stored
 * Provider each time get() runs. The static provideLocalStore is the shared path and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;
import storage.LocalStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalStoreFactory2 implements Factory {
  private final ApiModule module;

  private final Provider contextProvider;

  public LocalStoreFactory2(ApiModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LocalStoreFactory2 create(ApiModule module, Provider contextProvider) {
    return new LocalStoreFactory2(module, contextProvider);
  }

  public static LocalStore provideLocalStore(ApiModule module, Context context) {
    return (LocalStore) Preconditions.checkNotNullFromProvides(module.provideMediaStorage(context));
  }

  @Override
  public LocalStore get() {
    // No instance is kept, so each call asks the module again.
    return provideLocalStore(module, (Context) contextProvider.get());
  }
}
