package app.di.factories;

import Cc.a_2;

import app.proactive.ProactiveSettings;

import hc.h_2;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;

/**
 * Builds a ProactiveMessagingService from the component on every get(), with settings taken from
 * the provider.
 */
public final class ProactiveMessagingServiceFactory implements hc.d_2 {
  private final DaggerAppComponent component;

  private final a_2 provider;

  public ProactiveMessagingServiceFactory(final DaggerAppComponent component,
      final a_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  public static ProactiveMessagingServiceFactory create(final DaggerAppComponent component,
      final a_2 provider) {
    return new ProactiveMessagingServiceFactory(component, provider);
  }

  /**
   * Static form for callers that already hold the settings and need no provider.
   */
  public static ProactiveMessagingService provideProactiveMessagingService(
      final DaggerAppComponent component, final ProactiveSettings settings) {
    return (ProactiveMessagingService) h_2.f(component.proactiveMessagingService(settings));
  }

  @Override
  public ProactiveMessagingService get() {
    // The provider's value is cast to ProactiveSettings; any other type throws ClassCastException.
    return provideProactiveMessagingService(component, (ProactiveSettings) provider.get());
  }
}
