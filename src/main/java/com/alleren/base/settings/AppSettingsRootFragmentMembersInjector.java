package com.alleren.base.settings;

import com.alleren.base.repository.AccountManager;

import ec.b_2;

public abstract class AppSettingsRootFragmentMembersInjector implements b_2 {
  /**
   * Writes the field directly, so accountManager cannot be private.
   */
  public static void injectAccountManager(AppSettingsRootFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
