package com.alleren.base.repository;

import Cc.a_2;

import app.flags.FeatureFlags;

import com.alleren.base.repository.database.SettingDBTransaction;

import hc.d_2;

import threading.DispatchersProvider;

/**
 * Builds a AllerenSettings from four a_2 sources, one for each constructor argument.
 */
public final class AllerenSettings_Factory implements d_2<AllerenSettings> {
  private final a_2<SettingDBTransaction> dbTransactionProvider;

  private final a_2<AccountManager> accountManagerProvider;

  /**
   * The field is named remoteConfig but is typed FeatureFlags, and it is passed as the third
   * constructor argument.
   */
  private final a_2<FeatureFlags> remoteConfigProvider;

  private final a_2<DispatchersProvider> dispatchersProvider;

  public AllerenSettings_Factory(a_2<SettingDBTransaction> dbTransactionProvider,
      a_2<AccountManager> accountManagerProvider,
      a_2<FeatureFlags> remoteConfigProvider,
      a_2<DispatchersProvider> dispatchersProvider) {
    this.dbTransactionProvider = dbTransactionProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AllerenSettings get() {
    // Each call queries all four sources again and always constructs a new AllerenSettings.
    return newInstance(dbTransactionProvider.get(), accountManagerProvider.get(), remoteConfigProvider.get(), dispatchersProvider.get());
  }

  public static AllerenSettings_Factory create(
      a_2<SettingDBTransaction> dbTransactionProvider,
      a_2<AccountManager> accountManagerProvider,
      a_2<FeatureFlags> remoteConfigProvider,
      a_2<DispatchersProvider> dispatchersProvider) {
    return new AllerenSettings_Factory(dbTransactionProvider, accountManagerProvider, remoteConfigProvider, dispatchersProvider);
  }

  public static AllerenSettings newInstance(SettingDBTransaction dbTransaction,
      AccountManager accountManager, FeatureFlags remoteConfig,
      DispatchersProvider dispatchers) {
    // The four argument types are all distinct, so swapping two of them fails to compile rather
    // than silently miswiring.
    return new AllerenSettings(dbTransaction, accountManager, remoteConfig, dispatchers);
  }
}
