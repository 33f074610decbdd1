/*
 * Dagger member injection for DialerFragment. Each static method writes one dependency straight
 * into the fragment's matching field, which is protected or package-private, so code in this
 * package can set it. Dagger calls these during AndroidSupportInjection.inject in the fragment's
 * onAttach, which must finish before onCreateView runs.
 */
package com.alleren.base.number.calls;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.permission.PermissionHelper;

import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.contacts.ContactsManager;

public abstract class DialerFragmentInjector implements MembersInjector<DialerFragment> {
    /**
     * The numberValidator and dialer fields receive the EmergencyDialer and CallStarter that
     * placeCall uses.
     */
    public static void injectAccountManager(DialerFragment dialerFragment, AccountManager accountManager) {
        dialerFragment.accountManager = accountManager;
    }

    public static void injectDialer(DialerFragment dialerFragment, CallStarter callStarter) {
        dialerFragment.dialer = callStarter;
    }

    public static void injectContactsManager(DialerFragment dialerFragment, ContactsManager contactsManager) {
        dialerFragment.contactsManager = contactsManager;
    }

    public static void injectNumberValidator(DialerFragment dialerFragment, EmergencyDialer emergencyDialer) {
        dialerFragment.numberValidator = emergencyDialer;
    }

    public static void injectPermissionHelper(DialerFragment dialerFragment, PermissionHelper permissionHelper) {
        dialerFragment.permissionHelper = permissionHelper;
    }

    public static void injectPreferences(DialerFragment dialerFragment, SharedPreferences sharedPreferences) {
        dialerFragment.preferences = sharedPreferences;
    }

    /**
     * The factory set here is the one onCreateView passes to ViewModelProvider to obtain
     * NumberCallViewModel.
     */
    public static void injectViewModelFactory(DialerFragment dialerFragment, ViewModelProvider.Factory factory) {
        dialerFragment.viewModelFactory = factory;
    }
}
