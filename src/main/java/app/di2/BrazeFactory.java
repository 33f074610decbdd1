package app.di2;

import android.content.Context;

import com.braze.Braze;

import Cc.a_2;
import hc.d_2;
import hc.h_2;

public final class BrazeFactory implements d_2<Braze> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public BrazeFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BrazeFactory create(AppModule module, a_2<Context> contextProvider) {
    return new BrazeFactory(module, contextProvider);
  }

  public static Braze provideBraze(AppModule module, Context context) {
    return h_2.f(module.provideBraze(context));
  }

  /**
   * A Context is pulled from its provider on every get(); this class caches neither it nor the
   * returned Braze.
   */
  @Override
  public Braze get() {
    return provideBraze(module, contextProvider.get());
  }
}
