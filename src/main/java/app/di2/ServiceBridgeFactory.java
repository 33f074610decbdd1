/*
 * Supplies a PurchaseReminderScheduler obtained from AppModule.provideTracker, which takes no
 * arguments; get() calls it each time, and a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import reminders.PurchaseReminderScheduler;

public final class ServiceBridgeFactory implements Factory<PurchaseReminderScheduler> {
  private final AppModule module;

  public ServiceBridgeFactory(AppModule module) {
    this.module = module;
  }

  public static ServiceBridgeFactory create(AppModule module) {
    return new ServiceBridgeFactory(module);
  }

  public static PurchaseReminderScheduler provideServiceBridge(AppModule module) {
    // Whatever provideTracker returns is exposed to injection only as a PurchaseReminderScheduler.
    return Preconditions.checkNotNullFromProvides(module.provideTracker());
  }

  @Override
  public PurchaseReminderScheduler get() {
    return provideServiceBridge(module);
  }
}
