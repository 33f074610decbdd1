package app.di2;

import android.content.Context;

import app.analytics.MessageBus;
import concurrency.DispatchersProvider;

/**
 * Each get() reaches AppModule.provideMessageBus, which creates a fresh EventQueue, so buses from
 * separate calls never share pending events.
 */
public final class MessageBusFactory implements hc.d_2<MessageBus> {
  private final AppModule module;

  private final Cc.a_2<Context> contextProvider;

  /**
   * Despite its name, this supplies the DispatchersProvider handed to MessageBus.
   */
  private final Cc.a_2<DispatchersProvider> eventSourceProvider;

  public MessageBusFactory(AppModule module, Cc.a_2<Context> contextProvider,
      Cc.a_2<DispatchersProvider> eventSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  @Override
  public MessageBus get() {
    return provideMessageBus(module, contextProvider.get(), eventSourceProvider.get());
  }

  public static MessageBusFactory create(AppModule module, Cc.a_2<Context> contextProvider,
      Cc.a_2<DispatchersProvider> eventSourceProvider) {
    return new MessageBusFactory(module, contextProvider, eventSourceProvider);
  }

  public static MessageBus provideMessageBus(AppModule module, Context context,
      DispatchersProvider dispatchersProvider) {
    return hc.h_2.f(module.provideMessageBus(context, dispatchersProvider));
  }
}
