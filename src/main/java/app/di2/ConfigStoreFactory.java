package app.di2;

import android.content.Context;

/**
 * Its storage.ConfigStore is built by ContextServicesModule.provideTrafficIdentifier; get() reads
 * the context provider anew on each call.
 */
public final class ConfigStoreFactory implements hc.d_2<storage.ConfigStore> {
  private final ContextServicesModule module;

  private final Cc.a_2<Context> contextProvider;

  public ConfigStoreFactory(ContextServicesModule module, Cc.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public storage.ConfigStore get() {
    return provideConfigStore(module, contextProvider.get());
  }

  public static ConfigStoreFactory create(ContextServicesModule module,
      Cc.a_2<Context> contextProvider) {
    return new ConfigStoreFactory(module, contextProvider);
  }

  public static storage.ConfigStore provideConfigStore(ContextServicesModule module, Context context) {
    return hc.h_2.f(module.provideTrafficIdentifier(context));
  }
}
