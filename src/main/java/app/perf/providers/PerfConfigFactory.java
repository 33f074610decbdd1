/*
 * Supplies the performance ConfigResolver by calling PerfProviders.providePerfConfig on every get.
 * The result goes through checkNotNull, so if the module returns null a NullPointerException is
 * thrown and nothing is injected.
 */
package app.perf.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerfConfigFactory implements Factory<com.google.firebase.perf.config.ConfigResolver> {
  private final PerfProviders module;

  public PerfConfigFactory(PerfProviders module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.perf.config.ConfigResolver get() {
    return providePerfConfig(module);
  }

  public static PerfConfigFactory create(PerfProviders module) {
    return new PerfConfigFactory(module);
  }

  public static com.google.firebase.perf.config.ConfigResolver providePerfConfig(PerfProviders instance) {
    return Preconditions.checkNotNull(instance.providePerfConfig());
  }
}
