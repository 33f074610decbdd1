/*
 * Static helpers that write each of the fragment's three @Inject fields directly, one dependency
 * per method. They can reach the protected fields because they share the fragment's package, and
 * they do no null checks.
 */
package com.alleren.base.settings.account.integrations.dropbox;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.repository.AccountManager;

import dagger.MembersInjector;

@SuppressWarnings("ALL")
public abstract class DropboxIntegrationsFragmentInjector implements MembersInjector {
  public static void injectViewModelFactory(DropboxIntegrationsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDialogs(DropboxIntegrationsFragment instance, DialogHelper dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectAccountManager(DropboxIntegrationsFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
