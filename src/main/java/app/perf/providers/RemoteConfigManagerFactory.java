/*
 * Supplies RemoteConfigManager by calling the module's provideRemoteConfigManager, which hands
 * back RemoteConfigManager.getInstance, and then passes the result through checkNotNull. The
 * factory caches nothing, so every get repeats the lookup.
 */
package app.perf.providers;

import com.google.firebase.perf.config.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  private final PerfProviders module;

  public RemoteConfigManagerFactory(PerfProviders module) {
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }

  public static RemoteConfigManagerFactory create(PerfProviders module) {
    return new RemoteConfigManagerFactory(module);
  }

  public static RemoteConfigManager provideRemoteConfigManager(PerfProviders instance) {
    return Preconditions.checkNotNull(instance.provideRemoteConfigManager());
  }
}
