package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supplies the encrypted preferences, not the default ones; AppModule.provideEncryptedPrefs
 * returns null when key or file setup fails, and that null is what reaches dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class SharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public SharedPreferencesFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferencesFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEncryptedPrefs(context));
  }
}
