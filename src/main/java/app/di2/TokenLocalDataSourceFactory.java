package app.di2;

import android.content.SharedPreferences;

import com.alleren.base.repository.token.TokenLocalDataSource;

import Cc.a_2;
import hc.d_2;
import hc.h_2;

public final class TokenLocalDataSourceFactory implements d_2<TokenLocalDataSource> {
  private final AuthDataModule module;

  private final a_2<SharedPreferences> preferencesProvider;

  public TokenLocalDataSourceFactory(AuthDataModule module,
      a_2<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static TokenLocalDataSourceFactory create(AuthDataModule module,
      a_2<SharedPreferences> preferencesProvider) {
    return new TokenLocalDataSourceFactory(module, preferencesProvider);
  }

  /**
   * Static so callers can build the data source from an already resolved SharedPreferences without
   * a factory instance.
   */
  public static TokenLocalDataSource provideTokenLocalDataSource(AuthDataModule module,
      SharedPreferences preferences) {
    return h_2.f(module.provideTokenLocalDataSource(preferences));
  }

  /**
   * Preferences are fetched from their provider on each call, before the module runs; nothing is
   * kept between calls.
   */
  @Override
  public TokenLocalDataSource get() {
    return provideTokenLocalDataSource(module, preferencesProvider.get());
  }
}
