package app.di2;

import config.RemoteConfig;
import hc.d_2;
import hc.h_2;

/**
 * Supplies the module's RemoteConfig; the bridge naming does not reflect the type returned.
 */
public final class SettingsBridgeFactory implements d_2<RemoteConfig> {
  private final AppModule module;

  public SettingsBridgeFactory(AppModule module) {
    this.module = module;
  }

  public static SettingsBridgeFactory create(AppModule module) {
    return new SettingsBridgeFactory(module);
  }

  public static RemoteConfig provideSettingsBridge(AppModule module) {
    return h_2.f(module.provideRemoteConfig());
  }

  @Override
  public RemoteConfig get() {
    return provideSettingsBridge(module);
  }
}
