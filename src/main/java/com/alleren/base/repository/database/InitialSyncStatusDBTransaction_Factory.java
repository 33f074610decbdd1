/*
 * Dagger factory that builds an InitialSyncStatusDBTransaction from a DaoSession taken from the
 * provider on every get call, so each call returns a new instance.
 */
package com.alleren.base.repository.database;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class InitialSyncStatusDBTransaction_Factory implements Factory {
  private final Provider daoSessionProvider;

  public InitialSyncStatusDBTransaction_Factory(Provider daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public InitialSyncStatusDBTransaction get() {
    // The provider is raw, so its value is cast; a provider that supplies something other than a
    // DaoSession fails with ClassCastException.
    return newInstance((DaoSession) daoSessionProvider.get());
  }

  public static InitialSyncStatusDBTransaction_Factory create(Provider daoSessionProvider) {
    return new InitialSyncStatusDBTransaction_Factory(daoSessionProvider);
  }

  public static InitialSyncStatusDBTransaction newInstance(DaoSession daoSession) {
    return new InitialSyncStatusDBTransaction(daoSession);
  }
}
