/*
 * Supplies an AnalyticsTracker: each get() pulls a FirebaseEventTracker, a BrazeEventTracker and
 * the AccountManager from their providers and hands them through provideAccountSync to
 * AppModule.provideSessionManager. A null result from the module becomes a NullPointerException
 * instead of being injected.
 */
package app.di2;

import javax.inject.Provider;
import app.analytics.AnalyticsTracker;
import app.analytics.BrazeEventTracker;
import app.analytics.FirebaseEventTracker;
import com.alleren.base.repository.AccountManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Factory type argument, AnalyticsTracker, fixes what get() returns; the product combines two
 * event trackers with the account manager.
 */
public final class AccountSyncManagerFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<FirebaseEventTracker> firebaseEventTrackerProvider;

  private final Provider<BrazeEventTracker> brazeEventTrackerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public AccountSyncManagerFactory(AppModule module,
      Provider<FirebaseEventTracker> firebaseEventTrackerProvider,
      Provider<BrazeEventTracker> brazeEventTrackerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.firebaseEventTrackerProvider = firebaseEventTrackerProvider;
    this.brazeEventTrackerProvider = brazeEventTrackerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static AccountSyncManagerFactory create(AppModule module,
      Provider<FirebaseEventTracker> firebaseEventTrackerProvider,
      Provider<BrazeEventTracker> brazeEventTrackerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AccountSyncManagerFactory(module, firebaseEventTrackerProvider, brazeEventTrackerProvider, accountManagerProvider);
  }

  public static AnalyticsTracker provideAccountSync(AppModule module,
      FirebaseEventTracker firebaseEventTracker, BrazeEventTracker brazeEventTracker,
      AccountManager accountManager) {
    // provideSessionManager receives Firebase tracker, Braze tracker, then account manager, in
    // this order; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager(firebaseEventTracker, brazeEventTracker, accountManager));
  }

  @Override
  public AnalyticsTracker get() {
    // Resolves the three providers left to right on every call; nothing is cached between calls.
    return provideAccountSync(module, firebaseEventTrackerProvider.get(), brazeEventTrackerProvider.get(), accountManagerProvider.get());
  }
}
