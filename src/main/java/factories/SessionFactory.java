/*
 * Supplies SessionState instances to Dagger from a SettingsStore provider and a CoroutineScope
 * provider. get() reads both, casts them and passes them to newSessionState. The resulting type is
 * also one of ConversationViewModelFactory's inputs.
 */
package factories;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

import settings.SettingsStore;

import dagger.internal.Factory;

public final class SessionFactory implements Factory {
  private final Provider settingsStoreProvider;

  private final Provider scopeProvider;

  public SessionFactory(Provider settingsStoreProvider, Provider scopeProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.scopeProvider = scopeProvider;
  }

  public static SessionFactory create(Provider settingsStoreProvider, Provider scopeProvider) {
    return new SessionFactory(settingsStoreProvider, scopeProvider);
  }

  public static SessionState newSessionState(SettingsStore settingsStore, CoroutineScope scope) {
    return new SessionState(settingsStore, scope);
  }

  /**
   * Returns a new SessionState on every call, built from whatever the two providers yield at that
   * moment.
   */
  @Override
  public SessionState get() {
    return newSessionState((SettingsStore) settingsStoreProvider.get(), (CoroutineScope) scopeProvider.get());
  }
}
