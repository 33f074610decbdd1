package com.alleren.base.home;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;

import app.permission.PermissionHelper;
import app.ratings.InAppReviewHelper;
import dagger.android.DispatchingAndroidInjector;
import executors.AppExecutors;

/**
 * MainActivity's field setters that the graph's MainActivityInjector calls (DaggerAppComponent).
 * STAGED: setManager, setUtil, setApiManager, setLogger, setCallManager, setEventRepository,
 * setAccountProvider, setPresenter, setTracker come with MainActivity's fields of those types.
 */
public final class MainActivityMembersInjector {
    private MainActivityMembersInjector() {
    }

    public static void setHelper(MainActivity instance, DispatchingAndroidInjector<Object> injector) {
        instance.injector = injector;
    }

    public static void setPreferences(MainActivity instance, SharedPreferences preferences) {
        instance.preferences2 = preferences;
    }

    public static void setViewModelFactory(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void setSyncStatusDb(MainActivity instance, InitialSyncStatusDBTransaction syncStatusDb) {
        instance.initialSyncStatusDb = syncStatusDb;
    }

    public static void setAppOptions(MainActivity instance, AppOptions appOptions) {
        instance.appOptions = appOptions;
    }

    public static void setContactsManager(MainActivity instance, ContactsManager contactsManager) {
        instance.contactsManager = contactsManager;
    }

    public static void setStore(MainActivity instance, AppExecutors executors) {
        instance.serviceHelper = executors;
    }

    public static void setRepository(MainActivity instance, PermissionHelper permissionHelper) {
        instance.permissionManager = permissionHelper;
    }

    public static void setNumbersDb(MainActivity instance, NumbersDBTransaction numbersDb) {
        instance.numbersDb = numbersDb;
    }

    public static void setSubscriptionsDb(MainActivity instance, AccountSubscriptionsDbTransaction subscriptionsDb) {
        instance.subscriptionsDb = subscriptionsDb;
    }

    public static void setNavigator(MainActivity instance, InAppReviewHelper reviewHelper) {
        instance.feedbackHelper = reviewHelper;
    }
}
