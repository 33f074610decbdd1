/*
 * Supplies a NotificationManagerCompat to Dagger. Each get() resolves a Context and passes it to
 * AppModule.provideNotificationManager, which wraps it with NotificationManagerCompat.from; the
 * result is null-checked.
 */
package app.di2;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationManagerFactory implements dagger.internal.Factory<NotificationManagerCompat> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public NotificationManagerFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // A new wrapper is requested on every call, using whatever Context the provider returns at
    // that moment.
    return provideNotificationManager(module, contextProvider.get());
  }

  public static NotificationManagerFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new NotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(AppModule module,
      Context context) {
    // Throws a NullPointerException if the module returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNotificationManager(context));
  }
}
