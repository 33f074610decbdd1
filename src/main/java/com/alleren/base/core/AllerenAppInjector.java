package com.alleren.base.core;

import analytics.AnalyticsBurstManager;

import attribution.AppsFlyerLayer;

import billing.BillingManager;

import common.AppBinder;
import common.ApplicationFlowManager;
import common.InAppContentOperator;

import events.EventLogger;

import install.InstallFetchBurstManager;

import messaging.IterableUpdater;
import messaging.PubNubManager;

import participation.Participation;

import scheduler.AppScheduler;

import tr.TRApplication;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alleren.base.core.app.AnalyticsManager;
import com.alleren.base.core.platform.jobServices.PhoneExchangeScheduleManager;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.platform.notifications.NotificationMonitorHelper;
import com.alleren.base.core.platform.notifications.Subscription;
import com.alleren.base.core.platform.sync.PhoneExchange;
import com.alleren.base.core.util.Util;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.token.TokenRepository;
import com.alleren.base.telephony.ProductManager;

import dagger.MembersInjector;
import com.alleren.base.core.platform.notifications.TokenRegistrar;
import app.analytics.AnalyticsTracker;
import dagger.android.DispatchingAndroidInjector;
import com.alleren.base.core.app.AppLifecycleObserver;
import app.promotions.AppRaterPrefs;
import com.alleren.base.core.util.AppUtils;
import billing.BillingRepository;
import device.DeviceInfo;
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement;
import common.LocalDataSource;
import logging.Logger;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import reminders.PurchaseReminderScheduler;
import session.SessionManager;
import subscriptions.SubscriptionManager;
import reminders.SubscriptionReminderScheduler;
import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.telephony.TelephonyService;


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

    public static void injectAnalyticsBurstManager(AllerenApp instance, AnalyticsBurstManager analyticsBurstManager) {
        instance.analyticsBurstManager = analyticsBurstManager;
    }

    public static void setAnalyticsManager(AllerenApp instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void setAppOptions(AllerenApp instance, AppOptions appOptions) {
        instance.appOptions = appOptions;
    }

    public static void injectApplicationFlowManager(AllerenApp instance, ApplicationFlowManager applicationFlowManager) {
        instance.applicationFlowManager = applicationFlowManager;
    }

    public static void injectAppsFlyerLayer(AllerenApp instance, AppsFlyerLayer appsFlyerLayer) {
        instance.appsFlyerLayer = appsFlyerLayer;
    }

    public static void setApiManager(AllerenApp instance, BaseApiManager baseApiManager) {
        instance.baseApiManager = baseApiManager;
    }

    public static void injectBillingManager(AllerenApp instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }

    /**
     * The AppBinder is stored in the field named binder.
     */
    public static void injectBinder(AllerenApp instance, AppBinder binder) {
        instance.binder = binder;
    }

    public static void setContactsManager(AllerenApp instance, ContactsManager contactsManager) {
        instance.contactsManager = contactsManager;
    }

    public static void setEventLogger(AllerenApp instance, EventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }

    /**
     * The DaoSession is stored in the field named repository, not under its type name.
     */
    public static void setDaoSession(AllerenApp instance, DaoSession repository) {
        instance.daoSession = repository;
    }

    public static void injectScheduler(AllerenApp instance, AppScheduler scheduler) {
        instance.scheduler = scheduler;
    }

    public static void injectSubscription(AllerenApp instance, Subscription subscription) {
        instance.subscription = subscription;
    }

    public static void setFirebaseAnalytics(AllerenApp instance, FirebaseAnalytics firebaseAnalytics) {
        instance.firebaseAnalytics = firebaseAnalytics;
    }

    public static void injectInAppContentOperator(AllerenApp instance, InAppContentOperator inAppContentOperator) {
        instance.inAppContentOperator = inAppContentOperator;
    }

    public static void setInitialSyncStatus(AllerenApp instance, InitialSyncStatusDBTransaction initialSyncStatus) {
        instance.initialSyncStatus = initialSyncStatus;
    }

    public static void injectInstallFetchBurstManager(AllerenApp instance, InstallFetchBurstManager installFetchBurstManager) {
        instance.installFetchBurstManager = installFetchBurstManager;
    }

    public static void injectNotificationMonitorHelper(AllerenApp instance, NotificationMonitorHelper notificationMonitorHelper) {
        instance.notificationMonitorHelper = notificationMonitorHelper;
    }

    public static void injectPhoneExchangeScheduleManager(AllerenApp instance, PhoneExchangeScheduleManager phoneExchangeScheduleManager) {
        instance.phoneExchangeScheduleManager = phoneExchangeScheduleManager;
    }

    public static void injectProductManager(AllerenApp instance, ProductManager productManager) {
        instance.productManager = productManager;
    }

    public static void injectPubNubManager(AllerenApp instance, PubNubManager pubNubManager) {
        instance.pubNubManager = pubNubManager;
    }

    /**
     * The TRApplication instance goes into the trApplication field.
     */
    public static void injectTRApplication(AllerenApp instance, TRApplication trApplication) {
        instance.trApplication = trApplication;
    }

    /**
     * AllerenSettings is stored in the field named userSettingsManager.
     */
    public static void setAllerenSettings(AllerenApp instance, AllerenSettings userSettingsManager) {
        instance.allerenSettings = userSettingsManager;
    }

    public static void injectUtil(AllerenApp instance, Util util) {
        instance.util = util;
    }

    /**
     * From here on the method names keep the field's lower-case first letter after "inject".
     * Callers must use these exact spellings.
     */
    public static void injectiterableUpdater(AllerenApp instance, IterableUpdater iterableUpdater) {
        instance.iterableUpdater = iterableUpdater;
    }

    public static void injectparticipation(AllerenApp instance, Participation participation) {
        instance.participation = participation;
    }

    public static void injectphoneExchange(AllerenApp instance, PhoneExchange phoneExchange) {
        instance.phoneExchange = phoneExchange;
    }

    /**
     * The TokenRepository is written to tokenRepository like the others, with no check.
     */
    public static void setTokenRepository(AllerenApp instance, TokenRepository tokenRepository) {
        instance.tokenRepository = tokenRepository;
    }

    /**
     * The SharedPreferences is stored as given. Later readers of sharedPrefs see whatever instance
     * was passed last.
     */
    public static void setPreferences(AllerenApp instance, SharedPreferences sharedPrefs) {
        instance.sharedPreferences = sharedPrefs;
    }

    // The graph's injectAllerenApp calls these too (AppComponent2).
    public static void setAnalyticsTracker(AllerenApp instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void setAndroidInjector(AllerenApp instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.setAndroidInjector(androidInjector);
    }

    public static void setAppLifecycleObserver(AllerenApp instance, AppLifecycleObserver appLifecycleObserver) {
        instance.appLifecycleObserver = appLifecycleObserver;
    }

    public static void setAppRaterPrefs(AllerenApp instance, AppRaterPrefs appRaterPrefs) {
        instance.appRaterPrefs = appRaterPrefs;
    }

    public static void setAppUtils(AllerenApp instance, AppUtils appUtils) {
        instance.appUtils = appUtils;
    }

    public static void setBillingRepository(AllerenApp instance, BillingRepository billingRepository) {
        instance.billingRepository = billingRepository;
    }

    public static void setDeviceInfo(AllerenApp instance, DeviceInfo deviceInfo) {
        instance.deviceInfo = deviceInfo;
    }

    public static void setJobServiceManager(AllerenApp instance, NumberStatusWorkManagement jobServiceManager) {
        instance.jobServiceManager = jobServiceManager;
    }

    public static void setLocalDataSource(AllerenApp instance, LocalDataSource localDataSource) {
        instance.localDataSource = localDataSource;
    }

    public static void setLogger(AllerenApp instance, Logger logger) {
        instance.logger = logger;
    }

    public static void setNotificationHelper(AllerenApp instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    public static void setNotificationRepository(AllerenApp instance, TokenRegistrar tokenRegistrar) {
        instance.tokenRegistrar = tokenRegistrar;
    }

    public static void setPurchaseReminderScheduler(AllerenApp instance, PurchaseReminderScheduler purchaseReminderScheduler) {
        instance.purchaseReminderScheduler = purchaseReminderScheduler;
    }

    public static void setSessionManager(AllerenApp instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void setSubscriptionManager(AllerenApp instance, SubscriptionManager subscriptionManager) {
        instance.subscriptionManager = subscriptionManager;
    }

    public static void setSubscriptionReminderScheduler(AllerenApp instance, SubscriptionReminderScheduler subscriptionReminderScheduler) {
        instance.subscriptionReminderScheduler = subscriptionReminderScheduler;
    }

    public static void setSyncManager(AllerenApp instance, SyncManager syncManager) {
        instance.syncManager = syncManager;
    }

    public static void setTelephonyService(AllerenApp instance, TelephonyService telephonyService) {
        instance.telephonyService = telephonyService;
    }
}
