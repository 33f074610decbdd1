/*
 * Creates AccountManager instances for dependency injection from seven providers, one per
 * constructor argument. get asks each provider for a value in constructor order and passes the
 * values to newInstance, which calls the AccountManager constructor. create is a static shortcut
 * for the factory constructor. The factory keeps no manager, so every get builds a new one. Each
 * new manager registers on the default EventBus and reads the accounts database as it is
 * constructed.
 */
package com.alleren.base.repository;

import javax.inject.Provider;
import app.analytics.FirebaseUserProperties;

import reminders.SubscriptionReminderScheduler;

import android.content.SharedPreferences;

import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement;
import com.alleren.base.landing.google.GoogleSignOut;
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions;
import com.alleren.base.repository.database.AccountsDBTransaction;

import dagger.internal.Factory;

public final class AccountManager_Factory implements Factory<AccountManager> {
    /**
     * Providers are only stored here; nothing is fetched from them until get runs.
     */
    private final Provider<AccountsDBTransaction> accountsDBTransactionProvider;

    private final Provider<AccountDeletionDatabaseTransactions> accountDeletionDatabaseTransactionsProvider;

    private final Provider<SharedPreferences> settingsProvider;

    private final Provider<SubscriptionReminderScheduler> subscriptionReminderSchedulerProvider;

    private final Provider<NumberStatusWorkManagement> numberStatusWorkManagementProvider;

    private final Provider<FirebaseUserProperties> firebaseAnalyticsTrackerProvider;

    private final Provider<GoogleSignOut> googleSignOutProvider;

    public AccountManager_Factory(
            final Provider<AccountsDBTransaction> accountsDBTransactionProvider,
            final Provider<AccountDeletionDatabaseTransactions> accountDeletionDatabaseTransactionsProvider,
            final Provider<SharedPreferences> settingsProvider,
            final Provider<SubscriptionReminderScheduler> subscriptionReminderSchedulerProvider,
            final Provider<NumberStatusWorkManagement> numberStatusWorkManagementProvider,
            final Provider<FirebaseUserProperties> firebaseAnalyticsTrackerProvider,
            final Provider<GoogleSignOut> googleSignOutProvider) {
        this.accountsDBTransactionProvider = accountsDBTransactionProvider;
        this.accountDeletionDatabaseTransactionsProvider = accountDeletionDatabaseTransactionsProvider;
        this.settingsProvider = settingsProvider;
        this.subscriptionReminderSchedulerProvider = subscriptionReminderSchedulerProvider;
        this.numberStatusWorkManagementProvider = numberStatusWorkManagementProvider;
        this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
        this.googleSignOutProvider = googleSignOutProvider;
    }

    @Override
    public AccountManager get() {
        // Java evaluates arguments left to right, so the providers are queried in this order. If
        // one throws, construction stops before any manager exists or registers on the EventBus.
        return newInstance(accountsDBTransactionProvider.get(), accountDeletionDatabaseTransactionsProvider.get(), settingsProvider.get(), subscriptionReminderSchedulerProvider.get(), numberStatusWorkManagementProvider.get(), firebaseAnalyticsTrackerProvider.get(), googleSignOutProvider.get());
    }

    public static AccountManager_Factory create(
            Provider<AccountsDBTransaction> accountsDBTransactionProvider,
            Provider<AccountDeletionDatabaseTransactions> accountDeletionDatabaseTransactionsProvider,
            Provider<SharedPreferences> settingsProvider,
            Provider<SubscriptionReminderScheduler> subscriptionReminderSchedulerProvider,
            Provider<NumberStatusWorkManagement> numberStatusWorkManagementProvider,
            Provider<FirebaseUserProperties> firebaseAnalyticsTrackerProvider,
            Provider<GoogleSignOut> googleSignOutProvider) {
        // Each call creates a new factory around the given providers.
        return new AccountManager_Factory(accountsDBTransactionProvider, accountDeletionDatabaseTransactionsProvider, settingsProvider, subscriptionReminderSchedulerProvider, numberStatusWorkManagementProvider, firebaseAnalyticsTrackerProvider, googleSignOutProvider);
    }

    /**
     * Takes ready values so a caller can build a manager without providers. The parameter order
     * matches the AccountManager constructor.
     */
    public static AccountManager newInstance(AccountsDBTransaction accountsDBTransaction,
                                             AccountDeletionDatabaseTransactions accountDeletionDatabaseTransactions,
                                             SharedPreferences settings,
                                             SubscriptionReminderScheduler subscriptionReminderScheduler,
                                             NumberStatusWorkManagement numberStatusWorkManagement,
                                             FirebaseUserProperties firebaseAnalyticsTracker,
                                             GoogleSignOut googleSignOut) {
        return new AccountManager(accountsDBTransaction, accountDeletionDatabaseTransactions, settings, subscriptionReminderScheduler, numberStatusWorkManagement, firebaseAnalyticsTracker, googleSignOut);
    }
}
