/*
 * Supplies a MediaApiService built by ApiModule.provideMediaApiService from an
 * OkHttpClient.Builder, a Retrofit.Builder, an AuthInterceptor and an AuthAuthenticator. The four
 * Providers are held from construction. get() pulls one value from each, left to right, casts it,
 * and hands all four to the static provideMediaApi. That static method can also be called directly
 * with ready-made instances, and it throws NullPointerException instead of returning null if the
 * module yields nothing.
 */
package app.di2;

import com.alleren.base.repository.http.AuthInterceptor;
import com.alleren.base.repository.http.apis.MediaApiService;
import com.alleren.base.repository.http.authenticators.AuthAuthenticator;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class MediaApiFactory implements Factory {
  private final ApiModule module;

  private final Provider builderProvider;

  private final Provider retrofitProvider;

  private final Provider authInterceptorProvider;

  private final Provider authAuthenticatorProvider;

  /**
   * Four of the five inputs are Provider providers of the same type. Their positions must line up with
   * the casts in get().
   */
  public MediaApiFactory(ApiModule module, Provider builderProvider,
      Provider retrofitProvider, Provider authInterceptorProvider,
      Provider authAuthenticatorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.retrofitProvider = retrofitProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.authAuthenticatorProvider = authAuthenticatorProvider;
  }

  public static MediaApiFactory create(ApiModule module, Provider builderProvider,
      Provider retrofitProvider, Provider authInterceptorProvider,
      Provider authAuthenticatorProvider) {
    return new MediaApiFactory(module, builderProvider, retrofitProvider, authInterceptorProvider, authAuthenticatorProvider);
  }

  public static MediaApiService provideMediaApi(ApiModule module, OkHttpClient.Builder builder,
      retrofit2.Retrofit.Builder retrofitBuilder, AuthInterceptor authInterceptor,
      AuthAuthenticator authAuthenticator) {
    // Parameter order matches the module method exactly, so no reordering happens here.
    return (MediaApiService) Preconditions.checkNotNullFromProvides(module.provideMediaApiService(builder, retrofitBuilder, authInterceptor, authAuthenticator));
  }

  @Override
  public MediaApiService get() {
    // If a Provider throws or its value fails its cast, the providers after it and the module call
    // are not reached.
    return provideMediaApi(module, (OkHttpClient.Builder) builderProvider.get(), (retrofit2.Retrofit.Builder) retrofitProvider.get(), (AuthInterceptor) authInterceptorProvider.get(), (AuthAuthenticator) authAuthenticatorProvider.get());
  }
}
