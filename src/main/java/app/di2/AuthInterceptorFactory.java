package app.di2;

import com.alleren.base.repository.http.AuthInterceptor;
import com.alleren.base.repository.token.TokenRepository;
import com.alleren.base.repository.token.TokenValidator;

/**
 * Builds AuthInterceptor from a TokenRepository and a TokenValidator; each is read from its
 * provider at every get() and never kept here.
 */
public final class AuthInterceptorFactory implements hc.d_2<AuthInterceptor> {
  private final ApiModule module;

  private final Cc.a_2<TokenRepository> tokenRepositoryProvider;

  private final Cc.a_2<TokenValidator> tokenValidatorProvider;

  public AuthInterceptorFactory(ApiModule module,
      Cc.a_2<TokenRepository> tokenRepositoryProvider,
      Cc.a_2<TokenValidator> tokenValidatorProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.tokenValidatorProvider = tokenValidatorProvider;
  }

  @Override
  public AuthInterceptor get() {
    return provideAuthInterceptor(module, tokenRepositoryProvider.get(), tokenValidatorProvider.get());
  }

  public static AuthInterceptorFactory create(ApiModule module,
      Cc.a_2<TokenRepository> tokenRepositoryProvider,
      Cc.a_2<TokenValidator> tokenValidatorProvider) {
    return new AuthInterceptorFactory(module, tokenRepositoryProvider, tokenValidatorProvider);
  }

  /**
   * This is the same TokenRepository type that AuthAuthenticatorFactory consumes; if both are
   * bound to one instance, they see the same tokens.
   */
  public static AuthInterceptor provideAuthInterceptor(ApiModule module,
      TokenRepository tokenRepository, TokenValidator tokenValidator) {
    return hc.h_2.f(module.provideAuthInterceptor(tokenRepository, tokenValidator));
  }
}
