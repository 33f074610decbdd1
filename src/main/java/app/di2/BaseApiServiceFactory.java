/*
 * Turns a BaseApiManager into a BaseApiService for Dagger. Each get() resolves the manager from
 * its provider, calls ApiModule.provideBaseApiService with it, and null-checks the result.
 */
package app.di2;

import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.apis.BaseApiService;

public final class BaseApiServiceFactory implements dagger.internal.Factory<BaseApiService> {
  private final ApiModule module;

  private final javax.inject.Provider<BaseApiManager> apiManagerProvider;

  public BaseApiServiceFactory(ApiModule module, javax.inject.Provider<BaseApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public BaseApiService get() {
    // The manager is fetched again on every call, so the service is only as shared as the manager
    // provider makes it.
    return provideBaseApiService(module, apiManagerProvider.get());
  }

  public static BaseApiServiceFactory create(ApiModule module,
      javax.inject.Provider<BaseApiManager> apiManagerProvider) {
    return new BaseApiServiceFactory(module, apiManagerProvider);
  }

  public static BaseApiService provideBaseApiService(ApiModule module,
      BaseApiManager baseApiManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBaseApiService(baseApiManager));
  }
}
