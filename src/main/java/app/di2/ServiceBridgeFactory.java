package app.di2;

import hc.d_2;
import hc.h_2;
import reminders.PurchaseReminderScheduler;

/**
 * Supplies a PurchaseReminderScheduler obtained from the module's provideTracker; neither name
 * matches the type returned.
 */
public final class ServiceBridgeFactory implements d_2<PurchaseReminderScheduler> {
  private final AppModule module;

  public ServiceBridgeFactory(AppModule module) {
    this.module = module;
  }

  public static ServiceBridgeFactory create(AppModule module) {
    return new ServiceBridgeFactory(module);
  }

  public static PurchaseReminderScheduler provideServiceBridge(AppModule module) {
    return h_2.f(module.provideTracker());
  }

  @Override
  public PurchaseReminderScheduler get() {
    return provideServiceBridge(module);
  }
}
