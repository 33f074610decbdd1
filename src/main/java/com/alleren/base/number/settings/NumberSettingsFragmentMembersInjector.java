/*
 * Static setters that Dagger members injection can call to fill four NumberSettingsFragment
 * fields: the account manager, the balance bar factory, the ViewModel factory and the shortcut
 * helper. Each method only assigns its field, so the calls can run in any order.
 */
package com.alleren.base.number.settings;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.core.util.ShortcutHelper;
import com.alleren.base.repository.AccountManager;

import balance.BalanceBarViewObjectFactory;

public abstract class NumberSettingsFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectAccountManager(NumberSettingsFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * The field named resourceHelper receives a BalanceBarViewObjectFactory.
   */
  public static void injectResourceHelper(NumberSettingsFragment instance, BalanceBarViewObjectFactory resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  public static void injectViewModelFactory(NumberSettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectShortcutManager(NumberSettingsFragment instance, ShortcutHelper shortcutManager) {
    instance.shortcutManager = shortcutManager;
  }
}
