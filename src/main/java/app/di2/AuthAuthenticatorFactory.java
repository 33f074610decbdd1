package app.di2;

import com.alleren.base.repository.http.authenticators.AuthAuthenticator;
import com.alleren.base.repository.token.LegacyTokenRepository;
import com.alleren.base.repository.token.TokenRepository;

import app.analytics.AnalyticsTracker;

/**
 * Builds the AuthAuthenticator from both the current and the legacy token repositories plus the
 * analytics tracker; all three are read at each get().
 */
public final class AuthAuthenticatorFactory implements hc.d_2<AuthAuthenticator> {
  private final ApiModule module;

  private final Cc.a_2<TokenRepository> tokenRepositoryProvider;

  private final Cc.a_2<LegacyTokenRepository> legacyTokenRepositoryProvider;

  /**
   * Named for a session manager but supplies AnalyticsTracker, the type
   * AppModule.provideSessionManager returns.
   */
  private final Cc.a_2<AnalyticsTracker> sessionManagerProvider;

  public AuthAuthenticatorFactory(ApiModule module,
      Cc.a_2<TokenRepository> tokenRepositoryProvider,
      Cc.a_2<LegacyTokenRepository> legacyTokenRepositoryProvider,
      Cc.a_2<AnalyticsTracker> sessionManagerProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.legacyTokenRepositoryProvider = legacyTokenRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthAuthenticator get() {
    return provideAuthenticator(module, tokenRepositoryProvider.get(), legacyTokenRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static AuthAuthenticatorFactory create(ApiModule module,
      Cc.a_2<TokenRepository> tokenRepositoryProvider,
      Cc.a_2<LegacyTokenRepository> legacyTokenRepositoryProvider,
      Cc.a_2<AnalyticsTracker> sessionManagerProvider) {
    return new AuthAuthenticatorFactory(module, tokenRepositoryProvider, legacyTokenRepositoryProvider, sessionManagerProvider);
  }

  /**
   * TokenRepository and LegacyTokenRepository are separate types, so the compiler enforces the
   * argument order.
   */
  public static AuthAuthenticator provideAuthenticator(ApiModule module,
      TokenRepository tokenRepository, LegacyTokenRepository legacyTokenRepository,
      AnalyticsTracker tracker) {
    return hc.h_2.f(module.provideAuthAuthenticator(tokenRepository, legacyTokenRepository, tracker));
  }
}
