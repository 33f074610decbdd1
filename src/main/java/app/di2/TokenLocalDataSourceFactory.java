/*
 * Supplies a TokenLocalDataSource built by AuthDataModule from SharedPreferences; get() takes the
 * preferences from preferencesProvider, and the static method passes them to the module, throwing
 * NullPointerException if the module returns null.
 */
package app.di2;

import android.content.SharedPreferences;

import com.alleren.base.repository.token.TokenLocalDataSource;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenLocalDataSourceFactory implements Factory<TokenLocalDataSource> {
  private final AuthDataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public TokenLocalDataSourceFactory(AuthDataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static TokenLocalDataSourceFactory create(AuthDataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new TokenLocalDataSourceFactory(module, preferencesProvider);
  }

  public static TokenLocalDataSource provideTokenLocalDataSource(AuthDataModule module,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.provideTokenLocalDataSource(preferences));
  }

  @Override
  public TokenLocalDataSource get() {
    // The preferences are resolved anew on each call; which preferences are used is decided by the
    // provider, not here.
    return provideTokenLocalDataSource(module, preferencesProvider.get());
  }
}
