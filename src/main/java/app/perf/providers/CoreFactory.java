/*
 * Supplies the CoreApp held by a PerfProviders module. provideCore reads the stored value through
 * checkNotNull, so a null core given to the module fails with a NullPointerException here instead
 * of when the module is built.
 */
package app.perf.providers;

import core.CoreApp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreFactory implements Factory<CoreApp> {
  private final PerfProviders module;

  public CoreFactory(PerfProviders module) {
    this.module = module;
  }

  @Override
  public CoreApp get() {
    return provideCore(module);
  }

  public static CoreFactory create(PerfProviders module) {
    return new CoreFactory(module);
  }

  public static CoreApp provideCore(PerfProviders instance) {
    return Preconditions.checkNotNull(instance.getCore());
  }
}
