/*
 * Supplies the AccountRegistrationServiceManager to Dagger. It takes the same three inputs as
 * BaseApiManagerFactory: an OkHttpClient.Builder, an AuthInterceptor and an AuthAuthenticator.
 * Each get() resolves them and passes them to ApiModule.provideAccountRegistrationServiceManager.
 * RegistrationServiceFactory then takes the null-checked manager type to produce the registration
 * service.
 */
package app.di2;

import com.alleren.base.repository.http.AuthInterceptor;
import com.alleren.base.repository.http.apis.AccountRegistrationServiceManager;
import com.alleren.base.repository.http.authenticators.AuthAuthenticator;

import okhttp3.OkHttpClient;

public final class RegistrationServiceManagerFactory implements dagger.internal.Factory<AccountRegistrationServiceManager> {
  private final ApiModule module;

  /**
   * If this provider returns the same builder as the one given to BaseApiManagerFactory, changes
   * the module makes to it may reach both managers.
   */
  private final javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  private final javax.inject.Provider<AuthAuthenticator> authenticatorProvider;

  public RegistrationServiceManagerFactory(ApiModule module,
      javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider,
      javax.inject.Provider<AuthAuthenticator> authenticatorProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public AccountRegistrationServiceManager get() {
    // Providers are queried in argument order, once each per call.
    return provideRegistrationServiceManager(module, okHttpBuilderProvider.get(), authInterceptorProvider.get(), authenticatorProvider.get());
  }

  public static RegistrationServiceManagerFactory create(ApiModule module,
      javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider,
      javax.inject.Provider<AuthAuthenticator> authenticatorProvider) {
    return new RegistrationServiceManagerFactory(module, okHttpBuilderProvider, authInterceptorProvider, authenticatorProvider);
  }

  public static AccountRegistrationServiceManager provideRegistrationServiceManager(
      ApiModule module, OkHttpClient.Builder okHttpBuilder, AuthInterceptor authInterceptor,
      AuthAuthenticator authenticator) {
    // checkNotNullFromProvides turns a null manager from the module into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAccountRegistrationServiceManager(okHttpBuilder, authInterceptor, authenticator));
  }
}
