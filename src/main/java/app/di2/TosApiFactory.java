/*
 * Supplies a TOSApiManager from ApiModule.provideTOSApiManager, passing an OkHttpClient.Builder
 * taken from the stored Provider on each get(). The static provideTosApi holds the call and throws
 * NullPointerException when the module returns null.
 */
package app.di2;

import com.alleren.base.repository.http.apis.TOSApiManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class TosApiFactory implements Factory {
  private final ApiModule module;

  private final Provider builderProvider;

  public TosApiFactory(ApiModule module, Provider builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static TosApiFactory create(ApiModule module, Provider builderProvider) {
    return new TosApiFactory(module, builderProvider);
  }

  public static TOSApiManager provideTosApi(ApiModule module, OkHttpClient.Builder builder) {
    return (TOSApiManager) Preconditions.checkNotNullFromProvides(module.provideTOSApiManager(builder));
  }

  @Override
  public TOSApiManager get() {
    // A value that is not an OkHttpClient.Builder fails here with ClassCastException.
    return provideTosApi(module, (OkHttpClient.Builder) builderProvider.get());
  }
}
