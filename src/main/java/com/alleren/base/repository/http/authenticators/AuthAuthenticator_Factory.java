package com.alleren.base.repository.http.authenticators;

import Cc.a_2;

import app.analytics.AnalyticsTracker;

import com.alleren.base.repository.token.LegacyTokenRepository;
import com.alleren.base.repository.token.TokenRepository;

import hc.d_2;

/**
 * Each call to get() builds a new AuthAuthenticator, reading all three providers again at that
 * moment.
 */
public final class AuthAuthenticator_Factory implements d_2<AuthAuthenticator> {
  private final a_2<TokenRepository> tokenRepositoryProvider;

  private final a_2<LegacyTokenRepository> legacyTokenRepositoryProvider;

  private final a_2<AnalyticsTracker> eventTrackerKtProvider;

  public AuthAuthenticator_Factory(a_2<TokenRepository> tokenRepositoryProvider,
      a_2<LegacyTokenRepository> legacyTokenRepositoryProvider,
      a_2<AnalyticsTracker> eventTrackerKtProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.legacyTokenRepositoryProvider = legacyTokenRepositoryProvider;
    this.eventTrackerKtProvider = eventTrackerKtProvider;
  }

  @Override
  public AuthAuthenticator get() {
    return newInstance(tokenRepositoryProvider.get(), legacyTokenRepositoryProvider.get(), eventTrackerKtProvider.get());
  }

  public static AuthAuthenticator_Factory create(a_2<TokenRepository> tokenRepositoryProvider,
      a_2<LegacyTokenRepository> legacyTokenRepositoryProvider,
      a_2<AnalyticsTracker> eventTrackerKtProvider) {
    return new AuthAuthenticator_Factory(tokenRepositoryProvider, legacyTokenRepositoryProvider, eventTrackerKtProvider);
  }

  /**
   * Builds directly from ready values and ignores the stored providers. The argument order must
   * match the AuthAuthenticator constructor.
   */
  public static AuthAuthenticator newInstance(TokenRepository tokenRepository,
      LegacyTokenRepository legacyTokenRepository, AnalyticsTracker eventTrackerKt) {
    return new AuthAuthenticator(tokenRepository, legacyTokenRepository, eventTrackerKt);
  }
}
