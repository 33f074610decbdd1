/*
 * Hands out the TransportApi stored in PerfProviders and returns the same object on every get. If
 * a null transport was passed to the module, checkNotNull makes get throw a NullPointerException.
 */
package app.perf.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import transport.TransportApi;

public final class TransportFactory implements Factory<TransportApi> {
  private final PerfProviders module;

  public TransportFactory(PerfProviders module) {
    this.module = module;
  }

  @Override
  public TransportApi get() {
    return provideTransport(module);
  }

  public static TransportFactory create(PerfProviders module) {
    return new TransportFactory(module);
  }

  public static TransportApi provideTransport(PerfProviders instance) {
    return Preconditions.checkNotNull(instance.getTransport());
  }
}
