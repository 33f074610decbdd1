package app.di2;

import features.FeatureFlags;
import hc.d_2;
import hc.h_2;

/**
 * Despite its name, this supplies FeatureFlags from the module's provideFeatureFlags.
 */
public final class EventBusFactory implements d_2<FeatureFlags> {
  private final AppModule module;

  public EventBusFactory(AppModule module) {
    this.module = module;
  }

  public static EventBusFactory create(AppModule module) {
    return new EventBusFactory(module);
  }

  public static FeatureFlags provideEventBus(AppModule module) {
    return h_2.f(module.provideFeatureFlags());
  }

  @Override
  public FeatureFlags get() {
    return provideEventBus(module);
  }
}
