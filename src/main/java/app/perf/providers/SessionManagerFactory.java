/*
 * Supplies SessionManager through the module's provideSessionManager, which calls
 * SessionManager.getInstance each time. The factory stores no result, and checkNotNull makes get
 * throw a NullPointerException if that lookup returns null.
 */
package app.perf.providers;

import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final PerfProviders module;

  public SessionManagerFactory(PerfProviders module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerFactory create(PerfProviders module) {
    return new SessionManagerFactory(module);
  }

  public static SessionManager provideSessionManager(PerfProviders instance) {
    return Preconditions.checkNotNull(instance.provideSessionManager());
  }
}
