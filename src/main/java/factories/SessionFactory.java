package factories;

import Xc.M_2;

import Cc.a_2;

import settings.SettingsStore;

import hc.d_2;

/**
 * Builds a new SessionState on every get call from the settings store and scope providers. No
 * instance is cached here.
 */
public final class SessionFactory implements d_2 {
  private final a_2 settingsStoreProvider;

  private final a_2 scopeProvider;

  public SessionFactory(a_2 settingsStoreProvider, a_2 scopeProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.scopeProvider = scopeProvider;
  }

  public static SessionFactory create(a_2 settingsStoreProvider, a_2 scopeProvider) {
    return new SessionFactory(settingsStoreProvider, scopeProvider);
  }

  public static SessionState newSessionState(SettingsStore settingsStore, M_2 scope) {
    return new SessionState(settingsStore, scope);
  }

  @Override
  public SessionState get() {
    return newSessionState((SettingsStore) settingsStoreProvider.get(), (M_2) scopeProvider.get());
  }
}
