package app.di2;

import com.alleren.base.repository.http.AuthInterceptor;
import com.alleren.base.repository.http.apis.MediaApiService;
import com.alleren.base.repository.http.authenticators.AuthAuthenticator;

import Cc.a_2;
import hc.d_2;
import hc.h_2;
import okhttp3.OkHttpClient;

public final class MediaApiFactory implements d_2 {
  private final ApiModule module;

  private final a_2 builderProvider;

  private final a_2 retrofitProvider;

  private final a_2 authInterceptorProvider;

  private final a_2 authAuthenticatorProvider;

  /**
   * Four of the five inputs are a_2 providers of the same type. Their positions must line up with
   * the casts in get().
   */
  public MediaApiFactory(ApiModule module, a_2 builderProvider,
      a_2 retrofitProvider, a_2 authInterceptorProvider,
      a_2 authAuthenticatorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.authAuthenticatorProvider = authAuthenticatorProvider;
  }

  public static MediaApiFactory create(ApiModule module, a_2 builderProvider,
      a_2 retrofitProvider, a_2 authInterceptorProvider,
      a_2 authAuthenticatorProvider) {
    return new MediaApiFactory(module, builderProvider, retrofitProvider, authInterceptorProvider, authAuthenticatorProvider);
  }

  /**
   * retrofitBuilder is the same type ApiClientFactory returns.
   */
  public static MediaApiService provideMediaApi(ApiModule module, OkHttpClient.Builder builder,
      ke.G_2.b_2 retrofitBuilder, AuthInterceptor authInterceptor,
      AuthAuthenticator authAuthenticator) {
    return (MediaApiService) h_2.f(module.provideMediaApiService(builder, retrofitBuilder, authInterceptor, authAuthenticator));
  }

  @Override
  public MediaApiService get() {
    // All four providers are called again on each get(). Their order here matches the parameters
    // of provideMediaApiService.
    return provideMediaApi(module, (OkHttpClient.Builder) builderProvider.get(), (ke.G_2.b_2) retrofitProvider.get(), (AuthInterceptor) authInterceptorProvider.get(), (AuthAuthenticator) authAuthenticatorProvider.get());
  }
}
