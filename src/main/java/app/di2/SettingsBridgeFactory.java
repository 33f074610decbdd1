/*
 * Supplies FeatureFlags from AppModule.provideRemoteConfig, which takes no arguments; get() calls
 * the module each time, and a null result throws NullPointerException.
 */
package app.di2;

import app.flags.FeatureFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsBridgeFactory implements Factory<FeatureFlags> {
  private final AppModule module;

  public SettingsBridgeFactory(AppModule module) {
    this.module = module;
  }

  public static SettingsBridgeFactory create(AppModule module) {
    return new SettingsBridgeFactory(module);
  }

  public static FeatureFlags provideSettingsBridge(AppModule module) {
    // Same bound type as EventBusFactory, but sourced from provideRemoteConfig rather than
    // provideFeatureFlags.
    return Preconditions.checkNotNullFromProvides(module.provideRemoteConfig());
  }

  @Override
  public FeatureFlags get() {
    return provideSettingsBridge(module);
  }
}
