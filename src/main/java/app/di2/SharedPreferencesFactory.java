package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supplies the encrypted preferences, not the default ones; AppModule.provideEncryptedPrefs
 * returns null when key or file setup fails, and that null is what reaches hc.h_2.f.
 */
public final class SharedPreferencesFactory implements hc.d_2<SharedPreferences> {
  private final AppModule module;

  private final Cc.a_2<Context> contextProvider;

  public SharedPreferencesFactory(AppModule module, Cc.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesFactory create(AppModule module,
      Cc.a_2<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule module, Context context) {
    return hc.h_2.f(module.provideEncryptedPrefs(context));
  }
}
