/*
 * Supplies the fallback SettingsSource stored in PerfProviders. The module returns its field, so
 * get gives back the same object every time, and checkNotNull turns a null field into a
 * NullPointerException.
 */
package app.perf.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import settings.SettingsSource;

public final class FallbackSettingsFactory implements Factory<SettingsSource> {
  private final PerfProviders module;

  public FallbackSettingsFactory(PerfProviders module) {
    this.module = module;
  }

  @Override
  public SettingsSource get() {
    return provideFallbackSettings(module);
  }

  public static FallbackSettingsFactory create(PerfProviders module) {
    return new FallbackSettingsFactory(module);
  }

  public static SettingsSource provideFallbackSettings(PerfProviders instance) {
    return Preconditions.checkNotNull(instance.getFallbackSettings());
  }
}
