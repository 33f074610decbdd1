/*
 * Lets Dagger set the fragment's protected account manager field with a plain assignment; it sits
 * in the fragment's package, because protected fields are reachable from there.
 */
package com.alleren.base.settings;

import com.alleren.base.repository.AccountManager;

import dagger.MembersInjector;

public abstract class AppSettingsRootFragmentMembersInjector implements MembersInjector {
  public static void injectAccountManager(AppSettingsRootFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
