package app.di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import Cc.a_2;
import hc.d_2;
import hc.h_2;

public final class FirebaseAnalyticsFactory implements d_2<FirebaseAnalytics> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public FirebaseAnalyticsFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static FirebaseAnalyticsFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(AppModule module, Context context) {
    return h_2.f(module.provideFirebaseAnalytics(context));
  }

  /**
   * The Context comes from its provider and the module is asked again on each call. This class
   * keeps no FirebaseAnalytics instance.
   */
  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, contextProvider.get());
  }
}
