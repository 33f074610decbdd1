/*
 * Supplies a MessageBus to Dagger. Each get() resolves a Context and a DispatchersProvider and
 * passes them to AppModule.provideMessageBus, then null-checks the bus it returns.
 */
package app.di2;

import android.content.Context;

import app.analytics.MessageBus;
import dispatchers.DispatchersProvider;

public final class MessageBusFactory implements dagger.internal.Factory<MessageBus> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the DispatchersProvider handed to every new MessageBus.
   */
  private final javax.inject.Provider<DispatchersProvider> eventSourceProvider;

  public MessageBusFactory(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DispatchersProvider> eventSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  @Override
  public MessageBus get() {
    // Because the module creates a new EventQueue each time, every bus returned here has its own
    // queue.
    return provideMessageBus(module, contextProvider.get(), eventSourceProvider.get());
  }

  public static MessageBusFactory create(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DispatchersProvider> eventSourceProvider) {
    return new MessageBusFactory(module, contextProvider, eventSourceProvider);
  }

  public static MessageBus provideMessageBus(AppModule module, Context context,
      DispatchersProvider dispatchersProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMessageBus(context, dispatchersProvider));
  }
}
