/*
 * Supplies SharedPreferences from AppModule.provideDefaultPrefs, using a Context drawn from the
 * stored Provider on every get(). The static provideSharedPreferences carries the call and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory2 implements Factory {
  private final AppModule module;

  private final Provider contextProvider;

  public SharedPreferencesFactory2(AppModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory2 create(AppModule module, Provider contextProvider) {
    return new SharedPreferencesFactory2(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule module, Context context) {
    return (SharedPreferences) Preconditions.checkNotNullFromProvides(module.provideDefaultPrefs(context));
  }

  @Override
  public SharedPreferences get() {
    // No instance is held here, so each call asks the module again for the preferences object.
    return provideSharedPreferences(module, (Context) contextProvider.get());
  }
}
