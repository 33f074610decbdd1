/*
 * Static setters that write each injected dependency straight into the matching field of a
 * NumberContactsFragment; this requires the fields not to be private. The class is abstract and
 * its methods static, so it is used without an instance.
 */
package com.alleren.base.number.contacts;

import androidx.lifecycle.ViewModelProvider;

import balance.BalanceBarViewObjectFactory;

import com.alleren.base.core.util.CallStarter;
import com.alleren.base.repository.AccountManager;

import dagger.MembersInjector;

import app.permission.PermissionHelper;

public abstract class NumberContactsFragmentInjector implements MembersInjector<NumberContactsFragment> {
  /** Injects dependencies into the fields in {@link NumberContactsFragment}. */
  public static void injectAccountManager(
      NumberContactsFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Fills the field that setupViews and onPhoneNumberUpdateEvent use to build the expiry bar.
   */
  public static void injectExpiryHelper(
      NumberContactsFragment instance,
      BalanceBarViewObjectFactory expiryHelper) {
    instance.expiryHelper = expiryHelper;
  }

  public static void injectClipboardHelper(
      NumberContactsFragment instance,
      CallStarter clipboardHelper) {
    instance.clipboardHelper = clipboardHelper;
  }

  public static void injectViewModelFactory(
      NumberContactsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Must be set before onCreate, which builds the view model from this factory.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionManager(
      NumberContactsFragment instance,
      PermissionHelper permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
