/*
 * Static setters that assign each injected dependency to the matching CallsFragment field. Each
 * takes the target fragment and one value, and these fields are package-private or protected so
 * this class can write them directly.
 */
package com.alleren.base.number.calls;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import balance.BalanceBarViewObjectFactory;
import dagger.MembersInjector;

import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.repository.AccountManager;

/**
 * No instance state. Each method writes exactly one field, and calls may come in any order.
 */
public abstract class CallsFragmentMembersInjector implements MembersInjector {
    public static void injectAccountManager(CallsFragment instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectAppOptions(CallsFragment instance, AppOptions appOptions) {
        instance.appOptions = appOptions;
    }

    public static void injectExpiryLabelProvider(CallsFragment instance, BalanceBarViewObjectFactory expiryLabelProvider) {
        instance.expiryLabelProvider = expiryLabelProvider;
    }

    public static void injectCallManager(CallsFragment instance, CallStarter callManager) {
        instance.callManager = callManager;
    }

    public static void injectNumberValidator(CallsFragment instance, EmergencyDialer numberValidator) {
        instance.numberValidator = numberValidator;
    }

    public static void injectPreferences(CallsFragment instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectViewModelFactory(CallsFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
