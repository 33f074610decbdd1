package com.alleren.base.telephony;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import app.permission.PermissionHelper;

import dagger.MembersInjector;

import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;

/**
 * Static setters for CallActivity's injected fields. They assign the protected fields directly, so
 * this class must stay in the same package. onCreate reads viewModelFactory, callController and
 * permissionHelper right after AndroidInjection.inject, so these must be set by then.
 */
public abstract class CallActivityMembersInjector implements MembersInjector {

  public static void injectContactsManager(CallActivity instance,
      ContactsManager contactsManager) {
    instance.contactsManager = contactsManager;
  }

  public static void injectViewModelFactory(CallActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNumbersDBTransaction(CallActivity instance,
      NumbersDBTransaction numbersDBTransaction) {
    instance.numbersDBTransaction = numbersDBTransaction;
  }

  public static void injectPermissionHelper(CallActivity instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectCallController(CallActivity instance,
      AllerenPhoneConnection callController) {
    instance.callController = callController;
  }

  public static void injectSharedPreferences(CallActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
