/*
 * Supplies AllerenSettings objects through Dagger's Factory interface. The factory keeps four
 * Provider handles and resolves none of them until get runs. get then passes the fetched values to
 * the static newInstance, which is the single place that calls the AllerenSettings constructor.
 */
package com.alleren.base.repository;

import javax.inject.Provider;
import app.flags.FeatureFlags;

import com.alleren.base.repository.database.SettingDBTransaction;

import dagger.internal.Factory;
import dispatchers.DispatchersProvider;

/**
 * Builds a AllerenSettings from four Provider sources, one for each constructor argument.
 */
public final class AllerenSettings_Factory implements Factory<AllerenSettings> {
  /**
   * Held as a Provider rather than a SettingDBTransaction, so building this factory triggers no
   * lookup; the value is fetched only inside get.
   */
  private final Provider<SettingDBTransaction> dbTransactionProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Supplies the FeatureFlags value, which fills the remoteConfig parameter of newInstance, third
   * in order.
   */
  private final Provider<FeatureFlags> remoteConfigProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  public AllerenSettings_Factory(Provider<SettingDBTransaction> dbTransactionProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FeatureFlags> remoteConfigProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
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
      Provider<SettingDBTransaction> dbTransactionProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FeatureFlags> remoteConfigProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new AllerenSettings_Factory(dbTransactionProvider, accountManagerProvider, remoteConfigProvider, dispatchersProvider);
  }

  /**
   * Static, so a caller that already holds the four values can build an AllerenSettings without a
   * factory; the arguments go to the constructor in the same order.
   */
  public static AllerenSettings newInstance(SettingDBTransaction dbTransaction,
      AccountManager accountManager, FeatureFlags remoteConfig,
      DispatchersProvider dispatchers) {
    return new AllerenSettings(dbTransaction, accountManager, remoteConfig, dispatchers);
  }
}
