/*
 * Supplies a Retrofit.Builder for injection by delegating to ApiModule.provideRetrofitBuilder.
 * Both get() and the static provideApiClient take that path, and a null result causes a
 * NullPointerException instead of being returned.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory {
  private final ApiModule module;

  public ApiClientFactory(ApiModule module) {
    this.module = module;
  }

  public static ApiClientFactory create(ApiModule module) {
    return new ApiClientFactory(module);
  }

  public static retrofit2.Retrofit.Builder provideApiClient(ApiModule module) {
    return (retrofit2.Retrofit.Builder) Preconditions.checkNotNullFromProvides(module.provideRetrofitBuilder());
  }

  @Override
  public retrofit2.Retrofit.Builder get() {
    return provideApiClient(module);
  }
}
