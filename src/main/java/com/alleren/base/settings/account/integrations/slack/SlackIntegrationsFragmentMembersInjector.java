/*
 * Static setters that copy the account manager, dialog helper and view model factory into the
 * fragment's fields. viewModelFactory must be set before onCreate uses it, and dialogHelper before
 * a settings error arrives.
 */
package com.alleren.base.settings.account.integrations.slack;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.repository.AccountManager;

import dagger.MembersInjector;

public abstract class SlackIntegrationsFragmentMembersInjector implements MembersInjector {
    public static void injectAccountManager(SlackIntegrationsFragment instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectDialogHelper(SlackIntegrationsFragment instance, DialogHelper dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    public static void injectViewModelFactory(SlackIntegrationsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
