/*
 * Holds four dependencies given to its constructor and hands them out through package-private
 * getters. Three other methods look up performance library singletons through getInstance each
 * time they are called. Each factory in this package calls one of these methods and rejects a null
 * result. The two SettingsSource fields share a type, so only their position in the constructor
 * tells settings apart from fallbackSettings.
 */
package app.perf.providers;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import core.CoreApp;
import settings.SettingsSource;
import transport.TransportApi;

public class PerfProviders {
  private final CoreApp core;
  private final TransportApi transport;
  private final SettingsSource settings;
  private final SettingsSource fallbackSettings;

  public PerfProviders(
      CoreApp core,
      TransportApi transport,
      SettingsSource settings,
      SettingsSource fallbackSettings) {
    // No arguments are checked here; a null is only caught when a factory provides that value.
    this.core = core;
    this.transport = transport;
    this.settings = settings;
    this.fallbackSettings = fallbackSettings;
  }

  /**
   * Returns whatever ConfigResolver.getInstance() gives on each call; nothing is stored in this module.
   */
  com.google.firebase.perf.config.ConfigResolver providePerfConfig() {
    return com.google.firebase.perf.config.ConfigResolver.getInstance();
  }

  CoreApp getCore() {
    return core;
  }

  TransportApi getTransport() {
    return transport;
  }

  SettingsSource getSettings() {
    return settings;
  }


  RemoteConfigManager provideRemoteConfigManager() {
    return RemoteConfigManager.getInstance();
  }

  SessionManager provideSessionManager() {
    return SessionManager.getInstance();
  }

  SettingsSource getFallbackSettings() {
    return fallbackSettings;
  }
}
