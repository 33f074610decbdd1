/*
 * Supplies an AuthInterceptor to Dagger. On each get() it resolves a TokenRepository and a
 * TokenValidator and passes both to ApiModule.provideAuthInterceptor, rejecting a null result. The
 * interceptor is one input of the two manager factories in this package.
 */
package app.di2;

import com.alleren.base.repository.http.AuthInterceptor;
import com.alleren.base.repository.token.TokenRepository;
import com.alleren.base.repository.token.TokenValidator;

public final class AuthInterceptorFactory implements dagger.internal.Factory<AuthInterceptor> {
  private final ApiModule module;

  private final javax.inject.Provider<TokenRepository> tokenRepositoryProvider;

  private final javax.inject.Provider<TokenValidator> tokenValidatorProvider;

  public AuthInterceptorFactory(ApiModule module,
      javax.inject.Provider<TokenRepository> tokenRepositoryProvider,
      javax.inject.Provider<TokenValidator> tokenValidatorProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.tokenValidatorProvider = tokenValidatorProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Both providers are queried again on every call, token repository first.
    return provideAuthInterceptor(module, tokenRepositoryProvider.get(), tokenValidatorProvider.get());
  }

  public static AuthInterceptorFactory create(ApiModule module,
      javax.inject.Provider<TokenRepository> tokenRepositoryProvider,
      javax.inject.Provider<TokenValidator> tokenValidatorProvider) {
    return new AuthInterceptorFactory(module, tokenRepositoryProvider, tokenValidatorProvider);
  }

  public static AuthInterceptor provideAuthInterceptor(ApiModule module,
      TokenRepository tokenRepository, TokenValidator tokenValidator) {
    // Throws a NullPointerException through checkNotNullFromProvides if the module produced null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthInterceptor(tokenRepository, tokenValidator));
  }
}
