package app.di2;

import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.apis.BaseApiService;

/**
 * The service is derived only from BaseApiManager, the same manager type BillingRepository
 * receives; the manager is read from its provider at each get().
 */
public final class BaseApiServiceFactory implements hc.d_2<BaseApiService> {
  private final ApiModule module;

  private final Cc.a_2<BaseApiManager> apiManagerProvider;

  public BaseApiServiceFactory(ApiModule module, Cc.a_2<BaseApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public BaseApiService get() {
    return provideBaseApiService(module, apiManagerProvider.get());
  }

  public static BaseApiServiceFactory create(ApiModule module,
      Cc.a_2<BaseApiManager> apiManagerProvider) {
    return new BaseApiServiceFactory(module, apiManagerProvider);
  }

  public static BaseApiService provideBaseApiService(ApiModule module,
      BaseApiManager baseApiManager) {
    return hc.h_2.f(module.provideBaseApiService(baseApiManager));
  }
}
