/*
 * Supplies an AuthAuthenticator to Dagger. On each get() it fetches a TokenRepository, a
 * LegacyTokenRepository and an AnalyticsTracker from its providers and hands them to
 * ApiModule.provideAuthAuthenticator, whose result is null-checked. AuthAuthenticator is the type
 * that BaseApiManagerFactory and RegistrationServiceManagerFactory take through their
 * authenticator providers.
 */
package app.di2;

import com.alleren.base.repository.http.authenticators.AuthAuthenticator;
import com.alleren.base.repository.token.LegacyTokenRepository;
import com.alleren.base.repository.token.TokenRepository;

import app.analytics.AnalyticsTracker;

public final class AuthAuthenticatorFactory implements dagger.internal.Factory<AuthAuthenticator> {
  private final ApiModule module;

  private final javax.inject.Provider<TokenRepository> tokenRepositoryProvider;

  private final javax.inject.Provider<LegacyTokenRepository> legacyTokenRepositoryProvider;

  private final javax.inject.Provider<AnalyticsTracker> sessionManagerProvider;

  /**
   * Only stores the module and providers; nothing is resolved until get().
   */
  public AuthAuthenticatorFactory(ApiModule module,
      javax.inject.Provider<TokenRepository> tokenRepositoryProvider,
      javax.inject.Provider<LegacyTokenRepository> legacyTokenRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> sessionManagerProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.legacyTokenRepositoryProvider = legacyTokenRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthAuthenticator get() {
    // Each call queries the three providers in argument order, once each.
    return provideAuthenticator(module, tokenRepositoryProvider.get(), legacyTokenRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static AuthAuthenticatorFactory create(ApiModule module,
      javax.inject.Provider<TokenRepository> tokenRepositoryProvider,
      javax.inject.Provider<LegacyTokenRepository> legacyTokenRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> sessionManagerProvider) {
    return new AuthAuthenticatorFactory(module, tokenRepositoryProvider, legacyTokenRepositoryProvider, sessionManagerProvider);
  }

  public static AuthAuthenticator provideAuthenticator(ApiModule module,
      TokenRepository tokenRepository, LegacyTokenRepository legacyTokenRepository,
      AnalyticsTracker tracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module returned null, so
    // callers never see a null authenticator.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthAuthenticator(tokenRepository, legacyTokenRepository, tracker));
  }
}
