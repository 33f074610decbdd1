/*
 * Dagger factory for ProactiveMessagingService. Each get() takes a ProactiveSettings from the
 * injected provider and passes it to the component's proactiveMessagingService method. The static
 * provide method can also be called directly with settings already in hand, and both paths throw
 * through checkNotNullFromProvides on a null result.
 */
package app.di.factories;

import javax.inject.Provider;

import app.proactive.ProactiveSettings;

import dagger.internal.Preconditions;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;

public final class ProactiveMessagingServiceFactory implements dagger.internal.Factory {
  private final DaggerAppComponent component;

  private final Provider provider;

  public ProactiveMessagingServiceFactory(final DaggerAppComponent component,
      final Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  public static ProactiveMessagingServiceFactory create(final DaggerAppComponent component,
      final Provider provider) {
    return new ProactiveMessagingServiceFactory(component, provider);
  }

  public static ProactiveMessagingService provideProactiveMessagingService(
      final DaggerAppComponent component, final ProactiveSettings settings) {
    return (ProactiveMessagingService) Preconditions.checkNotNullFromProvides(component.proactiveMessagingService(settings));
  }

  @Override
  public ProactiveMessagingService get() {
    // The provider is asked again on every get(), and its value is cast without a check, so a
    // provider bound to another type fails here with ClassCastException.
    return provideProactiveMessagingService(component, (ProactiveSettings) provider.get());
  }
}
