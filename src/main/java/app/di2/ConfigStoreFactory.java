/*
 * Supplies a traffic.ConfigStore built from a Context alone, and rejects a null result from the
 * module.
 */
package app.di2;

import android.content.Context;

/**
 * Its traffic.ConfigStore is built by ContextServicesModule.provideTrafficIdentifier; get() reads
 * the context provider anew on each call.
 */
public final class ConfigStoreFactory implements dagger.internal.Factory<traffic.ConfigStore> {
  private final ContextServicesModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Stores the module and the context provider without resolving the context.
   */
  public ConfigStoreFactory(ContextServicesModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public traffic.ConfigStore get() {
    return provideConfigStore(module, contextProvider.get());
  }

  public static ConfigStoreFactory create(ContextServicesModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ConfigStoreFactory(module, contextProvider);
  }

  public static traffic.ConfigStore provideConfigStore(ContextServicesModule module, Context context) {
    // The module method is named provideTrafficIdentifier, but its result is used as the
    // ConfigStore; a null return throws a NullPointerException through checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTrafficIdentifier(context));
  }
}
