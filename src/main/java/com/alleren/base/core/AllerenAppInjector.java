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
        instance.userSettingsManager = userSettingsManager;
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
}
