package app.di2;

import android.content.Context;

import Cc.a_2;
import storage.LocalStore;
import hc.d_2;
import hc.h_2;

public final class LocalStoreFactory2 implements d_2 {
  private final ApiModule module;

  private final a_2 contextProvider;

  public LocalStoreFactory2(ApiModule module, a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LocalStoreFactory2 create(ApiModule module, a_2 contextProvider) {
    return new LocalStoreFactory2(module, contextProvider);
  }

  /**
   * This takes ApiModule rather than AppModule and calls its provideMediaStorage. The result is
   * cast to LocalStore.
   */
  public static LocalStore provideLocalStore(ApiModule module, Context context) {
    return (LocalStore) h_2.f(module.provideMediaStorage(context));
  }

  @Override
  public LocalStore get() {
    // contextProvider must hold a Context.
    return provideLocalStore(module, (Context) contextProvider.get());
  }
}
