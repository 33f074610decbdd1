/*
 * Static setters that store each injected dependency into a package-visible field of a
 * MainActivity, one field per setter. Several setter and parameter names differ from the field
 * they fill, so the field named in each body is the one MainActivity actually reads.
 */
package com.alleren.base.home;

import account.AccountProvider;
import diagnostics.DiagnosticsSource;
import executors.AppExecutors;
import app.permission.PermissionHelper;
import app.promotions.AppRaterPrefs;
import app.ratings.InAppReviewHelper;
import reminders.PurchaseReminderScheduler;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.ShortcutHelper;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.events.EventRepository;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.telephony.AllerenPhoneConnection;

import dagger.android.DispatchingAndroidInjector;

public abstract class MainActivityInjector implements
    dagger.MembersInjector {

  public static void setSubscriptionsDb(MainActivity instance, AccountSubscriptionsDbTransaction subscriptionsDb) {
    instance.subscriptionsDb = subscriptionsDb;
  }

  /**
   * The DispatchingAndroidInjector is stored in the field named injector.
   */
  public static void setHelper(MainActivity instance, DispatchingAndroidInjector helper) {
    instance.injector = helper;
  }

  /**
   * The AppExecutors value goes into serviceHelper.
   */
  public static void setStore(MainActivity instance, AppExecutors store) {
    instance.serviceHelper = store;
  }

  public static void setAppOptions(MainActivity instance, AppOptions appOptions) {
    instance.appOptions = appOptions;
  }

  public static void setApiManager(MainActivity instance, BaseApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  /**
   * The CallStarter goes into warningHandler.
   */
  public static void setUtil(MainActivity instance, CallStarter util) {
    instance.warningHandler = util;
  }

  public static void setContactsManager(MainActivity instance, ContactsManager contactsManager) {
    instance.contactsManager = contactsManager;
  }

  public static void setEventRepository(MainActivity instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void setViewModelFactory(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The InitialSyncStatusDBTransaction goes into initialSyncStatusDb.
   */
  public static void setSyncStatusDb(MainActivity instance, InitialSyncStatusDBTransaction syncStatusDb) {
    instance.initialSyncStatusDb = syncStatusDb;
  }

  /**
   * The AccountProvider is stored in the field named analytics.
   */
  public static void setAccountProvider(MainActivity instance, AccountProvider accountProvider) {
    instance.analytics = accountProvider;
  }

  /**
   * The InAppReviewHelper goes into feedbackHelper.
   */
  public static void setNavigator(MainActivity instance, InAppReviewHelper navigator) {
    instance.feedbackHelper = navigator;
  }

  public static void setNumbersDb(MainActivity instance, NumbersDBTransaction numbersDb) {
    instance.numbersDb = numbersDb;
  }

  /**
   * The PermissionHelper goes into permissionManager.
   */
  public static void setRepository(MainActivity instance, PermissionHelper repository) {
    instance.permissionManager = repository;
  }

  /**
   * The AllerenPhoneConnection goes into allerenPhone.
   */
  public static void setCallManager(MainActivity instance, AllerenPhoneConnection callManager) {
    instance.allerenPhone = callManager;
  }

  /**
   * The PurchaseReminderScheduler goes into purchaseReminder.
   */
  public static void setPresenter(MainActivity instance, PurchaseReminderScheduler presenter) {
    instance.purchaseReminder = presenter;
  }

  /**
   * The AppRaterPrefs value goes into ratingTracker.
   */
  public static void setLogger(MainActivity instance, AppRaterPrefs logger) {
    instance.ratingTracker = logger;
  }

  public static void setPreferences(MainActivity instance, SharedPreferences preferences2) {
    instance.preferences2 = preferences2;
  }

  /**
   * The ShortcutHelper goes into shortcutManager.
   */
  public static void setManager(MainActivity instance, ShortcutHelper manager) {
    instance.shortcutManager = manager;
  }

  /**
   * The DiagnosticsSource goes into supportHelper.
   */
  public static void setTracker(MainActivity instance, DiagnosticsSource tracker) {
    instance.supportHelper = tracker;
  }
}
