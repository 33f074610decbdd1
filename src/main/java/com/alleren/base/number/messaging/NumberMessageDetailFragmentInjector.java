/*
 * Fills in the dependencies of a NumberMessageDetailFragment one at a time. Each static method
 * takes the fragment and one object, and writes that object straight into a field of the fragment,
 * so none of those fields can be private. The class is abstract and has no injectMembers body of
 * its own.
 */
package com.alleren.base.number.messaging;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;

import dagger.MembersInjector;

import kyc.KycLauncher;

import app.permission.PermissionHelper;

import sending.DeviceSettings;

/**
 * Each setter touches only its own field, so the order of calls does not matter, and a later call
 * overwrites any value already there.
 */
public abstract class NumberMessageDetailFragmentInjector implements MembersInjector<NumberMessageDetailFragment> {

    public static void setAccountManager(NumberMessageDetailFragment messageDetailFragment, AccountManager accountManager) {
        messageDetailFragment.accountManager = accountManager;
    }
    public static void setAppOptions(NumberMessageDetailFragment messageDetailFragment, AppOptions num) {
        messageDetailFragment.appOptions = num;
    }
    /**
     * Stores the CallStarter in the fragment's numberActions field.
     */
    public static void setUtil(NumberMessageDetailFragment messageDetailFragment, CallStarter callStarter) {
        messageDetailFragment.numberActions = callStarter;
    }
    public static void setSettings(NumberMessageDetailFragment messageDetailFragment, AllerenSettings allerenSettings) {
        messageDetailFragment.allerenSettings = allerenSettings;
    }
    public static void setIdVerification(NumberMessageDetailFragment messageDetailFragment, KycLauncher inquiryHelper) {
        messageDetailFragment.inquiryHelper = inquiryHelper;
    }
    /**
     * Stores the DeviceSettings object in the fragment's messageSender field.
     */
    public static void setEventActions(NumberMessageDetailFragment messageDetailFragment, DeviceSettings deviceSettings) {
        messageDetailFragment.messageSender = deviceSettings;
    }
    /**
     * Stores the EmergencyDialer in the fragment's blockList field.
     */
    public static void setNotifier(NumberMessageDetailFragment messageDetailFragment, EmergencyDialer emergencyDialer) {
        messageDetailFragment.blockList = emergencyDialer;
    }
    /**
     * Stores the PermissionHelper in the fragment's permissionHelper field.
     */
    public static void setFeatureFlags(NumberMessageDetailFragment messageDetailFragment, PermissionHelper permissionHelper) {
        messageDetailFragment.permissionHelper = permissionHelper;
    }
    public static void setViewModelFactory(NumberMessageDetailFragment messageDetailFragment, ViewModelProvider.Factory factory) {
        messageDetailFragment.viewModelFactory = factory;
    }
}
