/*
 * Supplies FirebaseAnalytics through AppModule.provideFirebaseAnalytics, passing the Context
 * obtained from contextProvider when get() runs; a null result from the module throws
 * NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static FirebaseAnalyticsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseAnalytics(context));
  }

  @Override
  public FirebaseAnalytics get() {
    // The Context is looked up on every call, so this factory never keeps a Context reference
    // beyond the provider itself.
    return provideFirebaseAnalytics(module, contextProvider.get());
  }
}
