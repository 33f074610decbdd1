/*
 * Supplies a helpers.ContextHelper to Dagger. Each get() resolves a Context and passes it to
 * ContextServicesModule.provideContextHelper, then null-checks the result.
 */
package app.di2;

import android.content.Context;

public final class LocalStoreFactory implements dagger.internal.Factory<helpers.ContextHelper> {
  private final ContextServicesModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public LocalStoreFactory(ContextServicesModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public helpers.ContextHelper get() {
    // The context provider is queried afresh on each call.
    return provideLocalStore(module, contextProvider.get());
  }

  public static LocalStoreFactory create(ContextServicesModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new LocalStoreFactory(module, contextProvider);
  }

  public static helpers.ContextHelper provideLocalStore(ContextServicesModule module, Context context) {
    // A null from provideContextHelper becomes a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContextHelper(context));
  }
}
