package com.alleren.base.settings.account.blockedNumbers;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.repository.contacts.ContactsManager;

import ec.b_2;

/**
 * Static setters that write the fragment's dependencies straight into its fields. They must run
 * before the fragment uses those fields.
 */
public abstract class BlockedNumbersFragmentInjector implements b_2 {
    public static void injectContactsManager(BlockedNumbersFragment blockedNumbersFragment, ContactsManager contactsManager) {
        blockedNumbersFragment.contactsManager = (contactsManager);
    }

    public static void injectViewModelFactory(BlockedNumbersFragment blockedNumbersFragment, ViewModelProvider.Factory viewModelFactory) {
        blockedNumbersFragment.viewModelFactory = (viewModelFactory);
    }
}
