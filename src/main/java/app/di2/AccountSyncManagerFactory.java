package app.di2;

import Cc.a_2;
import app.analytics.AnalyticsTracker;
import app.analytics.BrazeEventTracker;
import app.analytics.FirebaseEventTracker;
import com.alleren.base.repository.AccountManager;
import hc.d_2;
import hc.h_2;

/**
 * Despite the class and method names, this yields an AnalyticsTracker. The module's
 * provideSessionManager builds it from the Firebase tracker, the Braze tracker and the account
 * manager.
 */
public final class AccountSyncManagerFactory implements d_2<AnalyticsTracker> {
  private final AppModule module;

  private final a_2<FirebaseEventTracker> firebaseEventTrackerProvider;

  private final a_2<BrazeEventTracker> brazeEventTrackerProvider;

  private final a_2<AccountManager> accountManagerProvider;

  public AccountSyncManagerFactory(AppModule module,
      a_2<FirebaseEventTracker> firebaseEventTrackerProvider,
      a_2<BrazeEventTracker> brazeEventTrackerProvider,
      a_2<AccountManager> accountManagerProvider) {
    this.module = module;
    this.firebaseEventTrackerProvider = firebaseEventTrackerProvider;
    this.brazeEventTrackerProvider = brazeEventTrackerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static AccountSyncManagerFactory create(AppModule module,
      a_2<FirebaseEventTracker> firebaseEventTrackerProvider,
      a_2<BrazeEventTracker> brazeEventTrackerProvider,
      a_2<AccountManager> accountManagerProvider) {
    return new AccountSyncManagerFactory(module, firebaseEventTrackerProvider, brazeEventTrackerProvider, accountManagerProvider);
  }

  public static AnalyticsTracker provideAccountSync(AppModule module,
      FirebaseEventTracker firebaseEventTracker, BrazeEventTracker brazeEventTracker,
      AccountManager accountManager) {
    return h_2.f(module.provideSessionManager(firebaseEventTracker, brazeEventTracker, accountManager));
  }

  /**
   * Providers are resolved on every call in a fixed order: Firebase, then Braze, then account
   * manager. Nothing is cached here.
   */
  @Override
  public AnalyticsTracker get() {
    return provideAccountSync(module, firebaseEventTrackerProvider.get(), brazeEventTrackerProvider.get(), accountManagerProvider.get());
  }
}
