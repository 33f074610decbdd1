package com.alleren.base.repository.database;

import Cc.a_2;

import hc.d_2;

/**
 * Each get() builds a new InitialSyncStatusDBTransaction around the DaoSession the provider
 * returns.
 */
public final class InitialSyncStatusDBTransaction_Factory implements d_2 {
  private final a_2 daoSessionProvider;

  public InitialSyncStatusDBTransaction_Factory(a_2 daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public InitialSyncStatusDBTransaction get() {
    // The cast fails if the provider yields anything other than a DaoSession.
    return newInstance((DaoSession) daoSessionProvider.get());
  }

  public static InitialSyncStatusDBTransaction_Factory create(a_2 daoSessionProvider) {
    return new InitialSyncStatusDBTransaction_Factory(daoSessionProvider);
  }

  public static InitialSyncStatusDBTransaction newInstance(DaoSession daoSession) {
    return new InitialSyncStatusDBTransaction(daoSession);
  }
}
