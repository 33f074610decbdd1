package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import Cc.a_2;
import hc.d_2;
import hc.h_2;

public final class SharedPreferencesFactory2 implements d_2 {
  private final AppModule module;

  private final a_2 contextProvider;

  public SharedPreferencesFactory2(AppModule module, a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory2 create(AppModule module, a_2 contextProvider) {
    return new SharedPreferencesFactory2(module, contextProvider);
  }

  /**
   * A Context is the only input. Which preferences are returned is decided by
   * module.provideDefaultPrefs.
   */
  public static SharedPreferences provideSharedPreferences(AppModule module, Context context) {
    return (SharedPreferences) h_2.f(module.provideDefaultPrefs(context));
  }

  @Override
  public SharedPreferences get() {
    // contextProvider must yield a Context, or the cast fails.
    return provideSharedPreferences(module, (Context) contextProvider.get());
  }
}
