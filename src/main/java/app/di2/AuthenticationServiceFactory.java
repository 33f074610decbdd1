/*
 * Supplies the AuthenticationService to Dagger. On each get() it resolves an OkHttpClient.Builder
 * and a retrofit2.Retrofit.Builder and passes both to ApiModule.provideAuthenticationService,
 * which must return a non-null service.
 */
package app.di2;

import com.alleren.base.repository.http.apis.AuthenticationService;

import okhttp3.OkHttpClient;

/**
 * Unlike the two manager factories, this one passes no AuthInterceptor or AuthAuthenticator, only
 * the builder and a retrofit2.Retrofit.Builder value.
 */
public final class AuthenticationServiceFactory implements dagger.internal.Factory<AuthenticationService> {
  private final ApiModule module;

  private final javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  /**
   * Supplies the retrofit2.Retrofit.Builder passed second to the module method.
   */
  private final javax.inject.Provider<retrofit2.Retrofit.Builder> authCallbackProvider;

  public AuthenticationServiceFactory(ApiModule module,
      javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      javax.inject.Provider<retrofit2.Retrofit.Builder> authCallbackProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.authCallbackProvider = authCallbackProvider;
  }

  @Override
  public AuthenticationService get() {
    // Both providers are resolved anew on every call, the OkHttp builder first.
    return provideAuthenticationService(module, okHttpBuilderProvider.get(), authCallbackProvider.get());
  }

  public static AuthenticationServiceFactory create(ApiModule module,
      javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      javax.inject.Provider<retrofit2.Retrofit.Builder> authCallbackProvider) {
    return new AuthenticationServiceFactory(module, okHttpBuilderProvider, authCallbackProvider);
  }

  public static AuthenticationService provideAuthenticationService(ApiModule module,
      OkHttpClient.Builder okHttpBuilder, retrofit2.Retrofit.Builder authCallback) {
    // checkNotNullFromProvides throws a NullPointerException if the module returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthenticationService(okHttpBuilder, authCallback));
  }
}
