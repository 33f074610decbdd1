/*
 * Supplies an OkHttpClient.Builder to Dagger. Each get() resolves a StateProvider and passes it to
 * ApiModule.provideOkHttpBuilder. The null-checked builder is what the service and manager
 * factories in this package take as their HTTP client input.
 */
package app.di2;

import com.alleren.base.core.app.StateProvider;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements dagger.internal.Factory<OkHttpClient.Builder> {
  private final ApiModule module;

  private final javax.inject.Provider<StateProvider> coreAppProvider;

  public OkHttpBuilderFactory(ApiModule module, javax.inject.Provider<StateProvider> coreAppProvider) {
    this.module = module;
    this.coreAppProvider = coreAppProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The StateProvider is fetched again on every call.
    return provideOkHttpBuilder(module, coreAppProvider.get());
  }

  public static OkHttpBuilderFactory create(ApiModule module,
      javax.inject.Provider<StateProvider> coreAppProvider) {
    return new OkHttpBuilderFactory(module, coreAppProvider);
  }

  public static OkHttpClient.Builder provideOkHttpBuilder(ApiModule module,
      StateProvider stateProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOkHttpBuilder(stateProvider));
  }
}
