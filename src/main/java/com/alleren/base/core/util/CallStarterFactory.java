package com.alleren.base.core.util;

import Cc.a_2;

import android.content.Context;

import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.account.AppVersionManager;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.telephony.AllerenPhoneConnection;

/**
 * Builds CallStarter instances from providers; every get() creates a new CallStarter.
 */
public final class CallStarterFactory implements hc.d_2 {
  private final a_2 accountManagerProvider;

  private final a_2 contextProvider;

  private final a_2 contactsManagerProvider;

  private final a_2 telephonyProvider;

  private final a_2 notificationsProvider;

  private final a_2 transactionProvider;

  private final a_2 optionsProvider;

  private final a_2 versionManagerProvider;

  /**
   * Parameter order differs from field order. Because all providers share one type, a swapped
   * argument still compiles and only fails at the casts in get().
   */
  public CallStarterFactory(a_2 contextProvider, a_2 accountManagerProvider, a_2 optionsProvider, a_2 transactionProvider, a_2 notificationsProvider, a_2 telephonyProvider, a_2 contactsManagerProvider, a_2 versionManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.optionsProvider = optionsProvider;
    this.transactionProvider = transactionProvider;
    this.notificationsProvider = notificationsProvider;
    this.telephonyProvider = telephonyProvider;
    this.contactsManagerProvider = contactsManagerProvider;
    this.versionManagerProvider = versionManagerProvider;
  }

  @Override
  public CallStarter get() {
    // Each provider is read on every call. A provider that supplies the wrong type makes its cast
    // throw ClassCastException.
    return createCallStarter((Context) contextProvider.get(), (AccountManager) accountManagerProvider.get(), (AppOptions) optionsProvider.get(), (NumbersDBTransaction) transactionProvider.get(), (NotificationHelper) notificationsProvider.get(), (AllerenPhoneConnection) telephonyProvider.get(), (ContactsManager) contactsManagerProvider.get(), (AppVersionManager) versionManagerProvider.get());
  }

  public static CallStarterFactory createFactory(a_2 contextProvider, a_2 accountManagerProvider, a_2 optionsProvider, a_2 transactionProvider, a_2 notificationsProvider, a_2 telephonyProvider, a_2 contactsManagerProvider, a_2 versionManagerProvider) {
    return new CallStarterFactory(contextProvider, accountManagerProvider, optionsProvider, transactionProvider, notificationsProvider, telephonyProvider, contactsManagerProvider, versionManagerProvider);
  }

  public static CallStarter createCallStarter(Context context, AccountManager accountManager, AppOptions options, NumbersDBTransaction transaction, NotificationHelper notifications, AllerenPhoneConnection telephony, ContactsManager contactsManager, AppVersionManager versionManager) {
    // Argument order must follow the CallStarter constructor: context, account manager, options,
    // transaction, notifications, telephony, contacts, version manager.
    return new CallStarter(context, accountManager, options, transaction, notifications, telephony, contactsManager, versionManager);
  }
}
