/*
 * Builds AuthInterceptor instances for Dagger's Factory interface. The factory holds providers for
 * a TokenRepository and a TokenValidator. Each get() call asks both providers for a value and
 * passes them to newInstance, which calls the constructor directly. create is a static wrapper
 * around the constructor.
 */
package com.alleren.base.repository.http;

import javax.inject.Provider;

import com.alleren.base.repository.token.TokenRepository;
import com.alleren.base.repository.token.TokenValidator;

import dagger.internal.Factory;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<TokenValidator> tokenValidatorProvider;

  public AuthInterceptor_Factory(Provider<TokenRepository> tokenRepositoryProvider,
      Provider<TokenValidator> tokenValidatorProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.tokenValidatorProvider = tokenValidatorProvider;
  }

  public static AuthInterceptor_Factory create(Provider<TokenRepository> tokenRepositoryProvider,
      Provider<TokenValidator> tokenValidatorProvider) {
    return new AuthInterceptor_Factory(tokenRepositoryProvider, tokenValidatorProvider);
  }

  public static AuthInterceptor newInstance(TokenRepository tokenRepository,
      TokenValidator tokenValidator) {
    return new AuthInterceptor(tokenRepository, tokenValidator);
  }

  @Override
  public AuthInterceptor get() {
    // Dependencies are resolved on each get() call, not when the factory is built, so each new
    // interceptor receives whatever the providers return at that moment.
    return newInstance(tokenRepositoryProvider.get(), tokenValidatorProvider.get());
  }
}
