/*
 * Supplies the main SettingsSource of PerfProviders, the third constructor argument and not the
 * fallback. checkNotNull makes get throw a NullPointerException if that argument was null.
 */
package app.perf.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import settings.SettingsSource;

public final class SettingsFactory implements Factory<SettingsSource> {
  private final PerfProviders module;

  public SettingsFactory(PerfProviders module) {
    this.module = module;
  }

  @Override
  public SettingsSource get() {
    return provideSettings(module);
  }

  public static SettingsFactory create(PerfProviders module) {
    return new SettingsFactory(module);
  }

  public static SettingsSource provideSettings(PerfProviders instance) {
    return Preconditions.checkNotNull(instance.getSettings());
  }
}
