/*
 * Static setters that place each injected dependency into the matching package-visible field of a
 * LockScreenActivity, one field per setter, with no checks on the values.
 */
package com.alleren.base.home;

import account.AccountProvider;
import app.analytics.FirebaseUserProperties;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.telephony.AllerenPhoneConnection;

public abstract class LockScreenInjector implements
        dagger.MembersInjector {

    /**
     * Must run before LockScreenActivity builds its view model, since onCreate reads this factory
     * right after injection.
     */
    public static void setViewModelFactory(LockScreenActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void setSecurityManager(LockScreenActivity instance, FirebaseUserProperties securityManager) {
        instance.securityManager = securityManager;
    }

    public static void setAccountProvider(LockScreenActivity instance, AccountProvider accountProvider) {
        instance.accountProvider = accountProvider;
    }

    public static void setCallManager(LockScreenActivity instance, AllerenPhoneConnection callManager) {
        instance.callManager = callManager;
    }

    public static void setSettings(LockScreenActivity instance, AllerenSettings settings) {
        instance.settings = settings;
    }
}
