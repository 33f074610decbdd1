package com.alleren.base.repository.database;

import Cc.a_2;

import hc.d_2;

public final class VerificationOptionsDBTransaction_Factory implements d_2 {
  private final a_2 daoSessionProvider;

  public VerificationOptionsDBTransaction_Factory(a_2 daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public VerificationOptionsDBTransaction get() {
    // Builds a new transaction on every call. The value from get() is cast to DaoSession, so any
    // other type fails here with ClassCastException.
    return newInstance((DaoSession) daoSessionProvider.get());
  }

  public static VerificationOptionsDBTransaction_Factory create(
      a_2 daoSessionProvider) {
    return new VerificationOptionsDBTransaction_Factory(daoSessionProvider);
  }

  public static VerificationOptionsDBTransaction newInstance(DaoSession daoSession) {
    return new VerificationOptionsDBTransaction(daoSession);
  }
}
