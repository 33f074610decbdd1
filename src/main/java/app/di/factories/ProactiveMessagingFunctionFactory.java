/*
 * Dagger factory that supplies the Function0 returned by the component's
 * proactiveMessagingFunction(). get() forwards to the static provideFunction, and
 * checkNotNullFromProvides throws if the component returns null.
 */
package app.di.factories;

import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

public final class ProactiveMessagingFunctionFactory implements dagger.internal.Factory {
  private final DaggerAppComponent component;

  public ProactiveMessagingFunctionFactory(final DaggerAppComponent component) {
    this.component = component;
  }

  public static ProactiveMessagingFunctionFactory create(final DaggerAppComponent component) {
    return new ProactiveMessagingFunctionFactory(component);
  }

  public static Function0 provideFunction(final DaggerAppComponent component) {
    return (Function0) Preconditions.checkNotNullFromProvides(component.proactiveMessagingFunction());
  }

  @Override
  public Function0 get() {
    return provideFunction(component);
  }
}
