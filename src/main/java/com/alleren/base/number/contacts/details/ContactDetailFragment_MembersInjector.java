/*
 * Static setters that assign each dependency straight into the matching @Inject field of
 * ContactDetailFragment, so those fields have to stay visible to this package and cannot become
 * private. None of the setters checks for null, and they can run in any order, since each one
 * writes a different field.
 */
package com.alleren.base.number.contacts.details;

import app.permission.PermissionHelper;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.account.AppVersionManager;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.ContactsDBTransaction;

import dagger.MembersInjector;

/**
 * Declared abstract, so it has no instances of its own; only the static setters are usable.
 */
public abstract class ContactDetailFragment_MembersInjector implements MembersInjector<ContactDetailFragment> {
  public static void injectViewModelFactory(ContactDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectContactsDBTransaction(ContactDetailFragment instance,
      ContactsDBTransaction contactsDBTransaction) {
    instance.contactsDBTransaction = contactsDBTransaction;
  }

  public static void injectAccountManager(ContactDetailFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectPermissionHelper(ContactDetailFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectContactsManager(ContactDetailFragment instance,
      ContactsManager contactsManager) {
    instance.contactsManager = contactsManager;
  }

  public static void injectNumberBlocker(ContactDetailFragment instance,
      EmergencyDialer numberBlocker) {
    instance.numberBlocker = numberBlocker;
  }

  public static void injectAppHelper(ContactDetailFragment instance, CallStarter appHelper) {
    instance.appHelper = appHelper;
  }

  public static void injectAppVersionManager(ContactDetailFragment instance,
      AppVersionManager appVersionManager) {
    instance.appVersionManager = appVersionManager;
  }
}
