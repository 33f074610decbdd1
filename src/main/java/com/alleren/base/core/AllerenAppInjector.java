/*
 * Writes each of AllerenApp's injected dependencies into the matching field, with one static
 * method per field, and implements the dagger MembersInjector interface. The class is abstract and
 * has no fields of its own, so it is used only through these static calls. Because the methods
 * assign the fields directly, those fields on AllerenApp cannot be private. The setters cover
 * accounts, contacts, database access, API access, settings, tokens, analytics, notifications,
 * billing, reminders, sync and shortcuts. Several method or parameter names differ from the field
 * they write, as noted on those methods.
 */
package com.alleren.base.core;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.token.TokenRepository;

import dagger.MembersInjector;
import com.alleren.base.core.platform.notifications.TokenRegistrar;
import app.analytics.AnalyticsTracker;
import dagger.android.DispatchingAndroidInjector;
import com.alleren.base.core.app.AppLifecycleObserver;
import app.promotions.AppRaterPrefs;
import com.alleren.base.core.util.ShortcutHelper;
import billing.BillingRepository;
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import reminders.PurchaseReminderScheduler;
import reminders.SubscriptionReminderScheduler;
import com.alleren.base.core.platform.sync.SyncManager;

/**
 * Static setters for AllerenApp's fields, one per dependency. Each writes the field directly with
 * no null check. A null argument leaves that field null, and a later call for the same field
 * overwrites the earlier value. The instance must be non-null, or the assignment throws
 * NullPointerException. Nothing in this class fixes the order of the calls.
 */
public abstract class AllerenAppInjector implements MembersInjector {
    public static void setAccountManager(AllerenApp instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void setAppOptions(AllerenApp instance, AppOptions appOptions) {
        instance.appOptions = appOptions;
    }

    /**
     * Writes the baseApiManager field. The method name drops the Base prefix, so search for
     * baseApiManager when tracing where the value is used.
     */
    public static void setApiManager(AllerenApp instance, BaseApiManager baseApiManager) {
        instance.baseApiManager = baseApiManager;
    }

    public static void setContactsManager(AllerenApp instance, ContactsManager contactsManager) {
        instance.contactsManager = contactsManager;
    }

    /**
     * The DaoSession argument is named repository, but it is stored in the daoSession field.
     */
    public static void setDaoSession(AllerenApp instance, DaoSession repository) {
        instance.daoSession = repository;
    }

    /**
     * Firebase's analytics client goes into its own field, separate from the analyticsTracker that
     * setAnalyticsTracker sets.
     */
    public static void setFirebaseAnalytics(AllerenApp instance, FirebaseAnalytics firebaseAnalytics) {
        instance.firebaseAnalytics = firebaseAnalytics;
    }

    public static void setInitialSyncStatus(AllerenApp instance, InitialSyncStatusDBTransaction initialSyncStatus) {
        instance.initialSyncStatus = initialSyncStatus;
    }

    /**
     * AllerenSettings is stored in the field named userSettingsManager.
     */
    public static void setAllerenSettings(AllerenApp instance, AllerenSettings userSettingsManager) {
        // Assigns the userSettingsManager argument, an AllerenSettings instance, to the
        // allerenSettings field.
        instance.allerenSettings = userSettingsManager;
    }

    public static void setTokenRepository(AllerenApp instance, TokenRepository tokenRepository) {
        instance.tokenRepository = tokenRepository;
    }

    /**
     * The SharedPreferences argument lands in the field named sharedPreferences.
     */
    public static void setPreferences(AllerenApp instance, SharedPreferences sharedPrefs) {
        instance.sharedPreferences = sharedPrefs;
    }

    // The graph's injectAllerenApp calls these too (AppComponent2).
    public static void setAnalyticsTracker(AllerenApp instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    /**
     * Stores dagger.android's DispatchingAndroidInjector, the type that routes each injection
     * request to the injector bound for that class.
     */
    public static void setAndroidInjector(AllerenApp instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void setAppLifecycleObserver(AllerenApp instance, AppLifecycleObserver appLifecycleObserver) {
        instance.appLifecycleObserver = appLifecycleObserver;
    }

    public static void setAppRaterPrefs(AllerenApp instance, AppRaterPrefs appRaterPrefs) {
        instance.appRaterPrefs = appRaterPrefs;
    }

    /**
     * The ShortcutHelper argument goes into the field named appUtils, so the field's type, not its
     * name, tells what it holds.
     */
    public static void setAppUtils(AllerenApp instance, ShortcutHelper appUtils) {
        instance.appUtils = appUtils;
    }

    public static void setBillingRepository(AllerenApp instance, BillingRepository billingRepository) {
        instance.billingRepository = billingRepository;
    }

    /**
     * The NumberStatusWorkManagement instance is stored in the jobServiceManager field.
     */
    public static void setJobServiceManager(AllerenApp instance, NumberStatusWorkManagement jobServiceManager) {
        instance.jobServiceManager = jobServiceManager;
    }

    public static void setNotificationHelper(AllerenApp instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    /**
     * Despite the method name, this writes the tokenRegistrar field with a TokenRegistrar.
     */
    public static void setNotificationRepository(AllerenApp instance, TokenRegistrar tokenRegistrar) {
        instance.tokenRegistrar = tokenRegistrar;
    }

    /**
     * Purchase reminders and subscription reminders have separate schedulers and separate fields,
     * so setting one leaves the other unchanged.
     */
    public static void setPurchaseReminderScheduler(AllerenApp instance, PurchaseReminderScheduler purchaseReminderScheduler) {
        instance.purchaseReminderScheduler = purchaseReminderScheduler;
    }

    public static void setSubscriptionReminderScheduler(AllerenApp instance, SubscriptionReminderScheduler subscriptionReminderScheduler) {
        instance.subscriptionReminderScheduler = subscriptionReminderScheduler;
    }

    public static void setSyncManager(AllerenApp instance, SyncManager syncManager) {
        instance.syncManager = syncManager;
    }

}
