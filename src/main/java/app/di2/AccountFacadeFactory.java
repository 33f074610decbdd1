/*
 * Supplies the BillingRepository to Dagger. The constructor or create() stores the AppModule and
 * ten providers. Each get() pulls one value from every provider and passes them all to
 * provideAccountFacade. That static method forwards them to AppModule.provideAccountFacade, which
 * adds the module's Application as the first constructor argument, and then null-checks the
 * result. Because the module method constructs a new BillingRepository on every call, each get()
 * yields a new repository; whether its dependencies are reused depends on the providers passed in.
 */
package app.di2;

import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;

import app.analytics.AnalyticsTracker;
import billing.AccountConfig;
import billing.BillingRepository;
import executors.AppExecutors;
import dispatchers.DispatchersProvider;

public final class AccountFacadeFactory implements dagger.internal.Factory<BillingRepository> {
  /**
   * Module that does the actual construction; it also contributes the Application, which has no
   * provider of its own in this factory.
   */
  private final AppModule module;

  private final javax.inject.Provider<AccountManager> accountManagerProvider;

  private final javax.inject.Provider<BaseApiManager> apiManagerProvider;

  private final javax.inject.Provider<NotificationHelper> notificationsProvider;

  private final javax.inject.Provider<SyncManager> syncProvider;

  /**
   * Supplies the AppExecutors passed fifth to the module method.
   */
  private final javax.inject.Provider<AppExecutors> actionSourceProvider;

  private final javax.inject.Provider<NumbersDBTransaction> numbersTransactionProvider;

  private final javax.inject.Provider<AccountSubscriptionsDbTransaction> subscriptionsTransactionProvider;

  /**
   * Supplies the DispatchersProvider passed ninth to the module method.
   */
  private final javax.inject.Provider<DispatchersProvider> eventSourceProvider;

  /**
   * Supplies the AnalyticsTracker passed tenth to the module method.
   */
  private final javax.inject.Provider<AnalyticsTracker> sessionManagerProvider;

  private final javax.inject.Provider<AccountConfig> accountConfigProvider;

  /**
   * Only stores references; no provider is called here, so no dependency is resolved until get()
   * runs.
   */
  public AccountFacadeFactory(AppModule module, javax.inject.Provider<AccountManager> accountManagerProvider,
      javax.inject.Provider<BaseApiManager> apiManagerProvider,
      javax.inject.Provider<NotificationHelper> notificationsProvider, javax.inject.Provider<SyncManager> syncProvider,
      javax.inject.Provider<AppExecutors> actionSourceProvider,
      javax.inject.Provider<NumbersDBTransaction> numbersTransactionProvider,
      javax.inject.Provider<AccountSubscriptionsDbTransaction> subscriptionsTransactionProvider,
      javax.inject.Provider<DispatchersProvider> eventSourceProvider,
      javax.inject.Provider<AnalyticsTracker> sessionManagerProvider,
      javax.inject.Provider<AccountConfig> accountConfigProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.notificationsProvider = notificationsProvider;
    this.syncProvider = syncProvider;
    this.actionSourceProvider = actionSourceProvider;
    this.numbersTransactionProvider = numbersTransactionProvider;
    this.subscriptionsTransactionProvider = subscriptionsTransactionProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountConfigProvider = accountConfigProvider;
  }

  @Override
  public BillingRepository get() {
    // Java evaluates the arguments left to right, so the providers are queried in parameter order,
    // once each per call. All ten dependency types differ, so a misordered argument here fails to
    // compile rather than silently wiring the wrong object.
    return provideAccountFacade(module, accountManagerProvider.get(), apiManagerProvider.get(), notificationsProvider.get(), syncProvider.get(), actionSourceProvider.get(), numbersTransactionProvider.get(), subscriptionsTransactionProvider.get(), eventSourceProvider.get(), sessionManagerProvider.get(), accountConfigProvider.get());
  }

  /**
   * Static counterpart to the constructor that does nothing beyond calling it.
   */
  public static AccountFacadeFactory create(AppModule module,
      javax.inject.Provider<AccountManager> accountManagerProvider,
      javax.inject.Provider<BaseApiManager> apiManagerProvider,
      javax.inject.Provider<NotificationHelper> notificationsProvider,
      javax.inject.Provider<SyncManager> syncProvider, javax.inject.Provider<AppExecutors> actionSourceProvider,
      javax.inject.Provider<NumbersDBTransaction> numbersTransactionProvider,
      javax.inject.Provider<AccountSubscriptionsDbTransaction> subscriptionsTransactionProvider,
      javax.inject.Provider<DispatchersProvider> eventSourceProvider,
      javax.inject.Provider<AnalyticsTracker> sessionManagerProvider,
      javax.inject.Provider<AccountConfig> accountConfigProvider) {
    return new AccountFacadeFactory(module, accountManagerProvider, apiManagerProvider, notificationsProvider, syncProvider, actionSourceProvider, numbersTransactionProvider, subscriptionsTransactionProvider, eventSourceProvider, sessionManagerProvider, accountConfigProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already in hand; it skips the
   * providers and goes straight to the module.
   */
  public static BillingRepository provideAccountFacade(AppModule module,
      AccountManager accountManager, BaseApiManager apiManager,
      NotificationHelper notificationHelper, SyncManager syncManager,
      AppExecutors appExecutors, NumbersDBTransaction numbersDBTransaction,
      AccountSubscriptionsDbTransaction subscriptionsDbTransaction,
      DispatchersProvider dispatchersProvider, AnalyticsTracker tracker, AccountConfig cfg) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returned null,
    // so a null BillingRepository never leaves this method.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAccountFacade(accountManager, apiManager, notificationHelper, syncManager, appExecutors, numbersDBTransaction, subscriptionsDbTransaction, dispatchersProvider, tracker, cfg));
  }
}
