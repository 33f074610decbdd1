/*
 * Builds CallStarter instances for dependency injection in the shape of a Dagger factory. The
 * constructor stores one untyped Provider for each CallStarter dependency. Every get call pulls a
 * value from each provider, casts it to the expected type and passes all of them to
 * createCallStarter, which invokes the CallStarter constructor. createFactory is a static shortcut
 * for the constructor, and createCallStarter can also be called directly with dependencies that
 * are already built.
 */
package com.alleren.base.core.util;

import javax.inject.Provider;

import android.content.Context;

import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.account.AppVersionManager;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.telephony.AllerenPhoneConnection;

public final class CallStarterFactory implements dagger.internal.Factory {
  private final Provider accountManagerProvider;

  private final Provider contextProvider;

  private final Provider contactsManagerProvider;

  private final Provider telephonyProvider;

  private final Provider notificationsProvider;

  private final Provider transactionProvider;

  private final Provider optionsProvider;

  private final Provider versionManagerProvider;

  /**
   * The parameter order matches CallStarter's constructor, not the order in which the fields are
   * declared. Because the providers are raw types, two swapped providers still compile and only
   * fail at the casts in get.
   */
  public CallStarterFactory(Provider contextProvider, Provider accountManagerProvider, Provider optionsProvider, Provider transactionProvider, Provider notificationsProvider, Provider telephonyProvider, Provider contactsManagerProvider, Provider versionManagerProvider) {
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
    // A provider that yields the wrong type makes its cast throw ClassCastException. Nothing is
    // cached here, so each call builds a new CallStarter.
    return createCallStarter((Context) contextProvider.get(), (AccountManager) accountManagerProvider.get(), (AppOptions) optionsProvider.get(), (NumbersDBTransaction) transactionProvider.get(), (NotificationHelper) notificationsProvider.get(), (AllerenPhoneConnection) telephonyProvider.get(), (ContactsManager) contactsManagerProvider.get(), (AppVersionManager) versionManagerProvider.get());
  }

  public static CallStarterFactory createFactory(Provider contextProvider, Provider accountManagerProvider, Provider optionsProvider, Provider transactionProvider, Provider notificationsProvider, Provider telephonyProvider, Provider contactsManagerProvider, Provider versionManagerProvider) {
    return new CallStarterFactory(contextProvider, accountManagerProvider, optionsProvider, transactionProvider, notificationsProvider, telephonyProvider, contactsManagerProvider, versionManagerProvider);
  }

  /**
   * This lets callers build a CallStarter without going through providers, with the same argument
   * order as the constructor.
   */
  public static CallStarter createCallStarter(Context context, AccountManager accountManager, AppOptions options, NumbersDBTransaction transaction, NotificationHelper notifications, AllerenPhoneConnection telephony, ContactsManager contactsManager, AppVersionManager versionManager) {
    return new CallStarter(context, accountManager, options, transaction, notifications, telephony, contactsManager, versionManager);
  }
}
