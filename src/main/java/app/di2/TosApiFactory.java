package app.di2;

import com.alleren.base.repository.http.apis.TOSApiManager;

import Cc.a_2;
import hc.d_2;
import hc.h_2;
import okhttp3.OkHttpClient;

public final class TosApiFactory implements d_2 {
  private final ApiModule module;

  private final a_2 builderProvider;

  public TosApiFactory(ApiModule module, a_2 builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static TosApiFactory create(ApiModule module, a_2 builderProvider) {
    return new TosApiFactory(module, builderProvider);
  }

  /**
   * Only an OkHttpClient.Builder is needed. Unlike MediaApiFactory, no interceptor or
   * authenticator is passed.
   */
  public static TOSApiManager provideTosApi(ApiModule module, OkHttpClient.Builder builder) {
    return (TOSApiManager) h_2.f(module.provideTOSApiManager(builder));
  }

  @Override
  public TOSApiManager get() {
    // builderProvider must yield an OkHttpClient.Builder.
    return provideTosApi(module, (OkHttpClient.Builder) builderProvider.get());
  }
}
