package app.di2;

import com.alleren.base.repository.http.apis.AuthenticationService;

import okhttp3.OkHttpClient;

/**
 * Unlike the two manager factories, this one passes no AuthInterceptor or AuthAuthenticator, only
 * the builder and a ke.G_2.b_2 value.
 */
public final class AuthenticationServiceFactory implements hc.d_2<AuthenticationService> {
  private final ApiModule module;

  private final Cc.a_2<OkHttpClient.Builder> okHttpBuilderProvider;

  /**
   * Read on every get() together with the builder; neither value is stored beyond its provider.
   */
  private final Cc.a_2<ke.G_2.b_2> authCallbackProvider;

  public AuthenticationServiceFactory(ApiModule module,
      Cc.a_2<OkHttpClient.Builder> okHttpBuilderProvider,
      Cc.a_2<ke.G_2.b_2> authCallbackProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.authCallbackProvider = authCallbackProvider;
  }

  @Override
  public AuthenticationService get() {
    return provideAuthenticationService(module, okHttpBuilderProvider.get(), authCallbackProvider.get());
  }

  public static AuthenticationServiceFactory create(ApiModule module,
      Cc.a_2<OkHttpClient.Builder> okHttpBuilderProvider,
      Cc.a_2<ke.G_2.b_2> authCallbackProvider) {
    return new AuthenticationServiceFactory(module, okHttpBuilderProvider, authCallbackProvider);
  }

  public static AuthenticationService provideAuthenticationService(ApiModule module,
      OkHttpClient.Builder okHttpBuilder, ke.G_2.b_2 authCallback) {
    return hc.h_2.f(module.provideAuthenticationService(okHttpBuilder, authCallback));
  }
}
