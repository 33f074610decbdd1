package app.di2;

import com.alleren.base.repository.http.AuthInterceptor;
import com.alleren.base.repository.http.apis.AccountRegistrationServiceManager;
import com.alleren.base.repository.http.authenticators.AuthAuthenticator;

import okhttp3.OkHttpClient;

/**
 * Takes the same three input types as BaseApiManagerFactory; both managers may receive one shared
 * OkHttpClient.Builder, depending on how its provider is bound.
 */
public final class RegistrationServiceManagerFactory implements hc.d_2<AccountRegistrationServiceManager> {
  private final ApiModule module;

  /**
   * The builder is mutable, so changes a manager makes to it reach every other holder of the same
   * instance.
   */
  private final Cc.a_2<OkHttpClient.Builder> okHttpBuilderProvider;

  private final Cc.a_2<AuthInterceptor> authInterceptorProvider;

  private final Cc.a_2<AuthAuthenticator> authenticatorProvider;

  public RegistrationServiceManagerFactory(ApiModule module,
      Cc.a_2<OkHttpClient.Builder> okHttpBuilderProvider,
      Cc.a_2<AuthInterceptor> authInterceptorProvider,
      Cc.a_2<AuthAuthenticator> authenticatorProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public AccountRegistrationServiceManager get() {
    return provideRegistrationServiceManager(module, okHttpBuilderProvider.get(), authInterceptorProvider.get(), authenticatorProvider.get());
  }

  public static RegistrationServiceManagerFactory create(ApiModule module,
      Cc.a_2<OkHttpClient.Builder> okHttpBuilderProvider,
      Cc.a_2<AuthInterceptor> authInterceptorProvider,
      Cc.a_2<AuthAuthenticator> authenticatorProvider) {
    return new RegistrationServiceManagerFactory(module, okHttpBuilderProvider, authInterceptorProvider, authenticatorProvider);
  }

  /**
   * AuthInterceptor and AuthAuthenticator are different types, so swapping them fails to compile.
   */
  public static AccountRegistrationServiceManager provideRegistrationServiceManager(
      ApiModule module, OkHttpClient.Builder okHttpBuilder, AuthInterceptor authInterceptor,
      AuthAuthenticator authenticator) {
    return hc.h_2.f(module.provideAccountRegistrationServiceManager(okHttpBuilder, authInterceptor, authenticator));
  }
}
