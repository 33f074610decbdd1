package app.di2;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * NotificationManagerCompat.from wraps the system notification service for the given context; this
 * factory asks the context provider anew on every get().
 */
public final class NotificationManagerFactory implements hc.d_2<NotificationManagerCompat> {
  private final AppModule module;

  private final Cc.a_2<Context> contextProvider;

  public NotificationManagerFactory(AppModule module, Cc.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static NotificationManagerFactory create(AppModule module,
      Cc.a_2<Context> contextProvider) {
    return new NotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(AppModule module,
      Context context) {
    return hc.h_2.f(module.provideNotificationManager(context));
  }
}
