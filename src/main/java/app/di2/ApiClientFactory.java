package app.di2;

import hc.d_2;
import hc.h_2;

public final class ApiClientFactory implements d_2 {
  private final ApiModule module;

  public ApiClientFactory(ApiModule module) {
    this.module = module;
  }

  public static ApiClientFactory create(ApiModule module) {
    return new ApiClientFactory(module);
  }

  /**
   * This static form needs no factory instance. The module's retrofit builder is its only input.
   */
  public static ke.G_2.b_2 provideApiClient(ApiModule module) {
    return (ke.G_2.b_2) h_2.f(module.provideRetrofitBuilder());
  }

  @Override
  public ke.G_2.b_2 get() {
    return provideApiClient(module);
  }
}
