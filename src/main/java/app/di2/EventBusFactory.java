/*
 * Supplies FeatureFlags from AppModule.provideFeatureFlags, which takes no arguments; get() calls
 * the module each time, and a null result throws NullPointerException.
 */
package app.di2;

import app.flags.FeatureFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<FeatureFlags> {
  private final AppModule module;

  public EventBusFactory(AppModule module) {
    this.module = module;
  }

  public static EventBusFactory create(AppModule module) {
    return new EventBusFactory(module);
  }

  public static FeatureFlags provideEventBus(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFeatureFlags());
  }

  @Override
  public FeatureFlags get() {
    return provideEventBus(module);
  }
}
