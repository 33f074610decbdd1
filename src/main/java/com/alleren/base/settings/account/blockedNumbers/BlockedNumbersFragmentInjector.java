/*
 * Static setters that store a ContactsManager and a ViewModelProvider.Factory into a
 * BlockedNumbersFragment's package-visible fields, one field per call.
 */
package com.alleren.base.settings.account.blockedNumbers;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.repository.contacts.ContactsManager;

import dagger.MembersInjector;

public abstract class BlockedNumbersFragmentInjector implements MembersInjector {
    public static void injectContactsManager(BlockedNumbersFragment blockedNumbersFragment, ContactsManager contactsManager) {
        // Plain field write with no null check, so the fragment must not use this field before the
        // injector has run.
        blockedNumbersFragment.contactsManager = (contactsManager);
    }

    public static void injectViewModelFactory(BlockedNumbersFragment blockedNumbersFragment, ViewModelProvider.Factory viewModelFactory) {
        blockedNumbersFragment.viewModelFactory = (viewModelFactory);
    }
}
