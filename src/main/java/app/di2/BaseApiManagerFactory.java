/*
 * Supplies a BaseApiManager to Dagger. Each get() resolves an OkHttpClient.Builder, an
 * AuthInterceptor and an AuthAuthenticator, then passes them to ApiModule.provideBaseApiManager,
 * which must not return null. BaseApiServiceFactory consumes the resulting manager type, and
 * RegistrationServiceManagerFactory takes the same three inputs for its own manager.
 */
package app.di2;

import com.alleren.base.repository.http.AuthInterceptor;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.authenticators.AuthAuthenticator;

import okhttp3.OkHttpClient;

public final class BaseApiManagerFactory implements dagger.internal.Factory<BaseApiManager> {
  private final ApiModule module;

  /**
   * If this provider returns a shared builder, changes the module makes to it could also be seen
   * by other factories given the same provider.
   */
  private final javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  private final javax.inject.Provider<AuthAuthenticator> authenticatorProvider;

  public BaseApiManagerFactory(ApiModule module,
      javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider,
      javax.inject.Provider<AuthAuthenticator> authenticatorProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public BaseApiManager get() {
    // All three providers are queried once per call, in argument order.
    return provideBaseApiManager(module, okHttpBuilderProvider.get(), authInterceptorProvider.get(), authenticatorProvider.get());
  }

  public static BaseApiManagerFactory create(ApiModule module,
      javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider,
      javax.inject.Provider<AuthAuthenticator> authenticatorProvider) {
    return new BaseApiManagerFactory(module, okHttpBuilderProvider, authInterceptorProvider, authenticatorProvider);
  }

  public static BaseApiManager provideBaseApiManager(ApiModule module,
      OkHttpClient.Builder okHttpBuilder, AuthInterceptor authInterceptor,
      AuthAuthenticator authenticator) {
    // A null manager from the module becomes a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBaseApiManager(okHttpBuilder, authInterceptor, authenticator));
  }
}
