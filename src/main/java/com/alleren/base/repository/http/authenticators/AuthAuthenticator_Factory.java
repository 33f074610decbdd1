/*
 * Dagger factory that creates AuthAuthenticator instances from three providers: a token
 * repository, a legacy token repository and an analytics tracker. create wraps the providers once.
 * Each get() call asks every provider for a value and passes the three values to newInstance,
 * which calls the constructor.
 */
package com.alleren.base.repository.http.authenticators;

import javax.inject.Provider;
import app.analytics.AnalyticsTracker;

import com.alleren.base.repository.token.LegacyTokenRepository;
import com.alleren.base.repository.token.TokenRepository;

import dagger.internal.Factory;

public final class AuthAuthenticator_Factory implements Factory<AuthAuthenticator> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<LegacyTokenRepository> legacyTokenRepositoryProvider;

  private final Provider<AnalyticsTracker> eventTrackerKtProvider;

  public AuthAuthenticator_Factory(Provider<TokenRepository> tokenRepositoryProvider,
      Provider<LegacyTokenRepository> legacyTokenRepositoryProvider,
      Provider<AnalyticsTracker> eventTrackerKtProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.legacyTokenRepositoryProvider = legacyTokenRepositoryProvider;
    this.eventTrackerKtProvider = eventTrackerKtProvider;
  }

  @Override
  public AuthAuthenticator get() {
    // Each call produces a new AuthAuthenticator. Whether the dependencies are shared across calls
    // depends on how the providers are scoped.
    return newInstance(tokenRepositoryProvider.get(), legacyTokenRepositoryProvider.get(), eventTrackerKtProvider.get());
  }

  public static AuthAuthenticator_Factory create(Provider<TokenRepository> tokenRepositoryProvider,
      Provider<LegacyTokenRepository> legacyTokenRepositoryProvider,
      Provider<AnalyticsTracker> eventTrackerKtProvider) {
    return new AuthAuthenticator_Factory(tokenRepositoryProvider, legacyTokenRepositoryProvider, eventTrackerKtProvider);
  }

  /**
   * Builds directly from ready dependencies without any providers. The argument order must match
   * the AuthAuthenticator constructor.
   */
  public static AuthAuthenticator newInstance(TokenRepository tokenRepository,
      LegacyTokenRepository legacyTokenRepository, AnalyticsTracker eventTrackerKt) {
    return new AuthAuthenticator(tokenRepository, legacyTokenRepository, eventTrackerKt);
  }
}
