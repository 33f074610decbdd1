/*
 * Dagger factory that builds a VerificationOptionsDBTransaction from a DaoSession supplied by a
 * Provider: create wraps the provider, and each get call asks the provider for a session and
 * passes it to newInstance.
 */
package com.alleren.base.repository.database;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class VerificationOptionsDBTransaction_Factory implements Factory {
  private final Provider daoSessionProvider;

  public VerificationOptionsDBTransaction_Factory(Provider daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public VerificationOptionsDBTransaction get() {
    // The Provider is raw, so the cast to DaoSession is checked only at run time.
    return newInstance((DaoSession) daoSessionProvider.get());
  }

  public static VerificationOptionsDBTransaction_Factory create(
      Provider daoSessionProvider) {
    return new VerificationOptionsDBTransaction_Factory(daoSessionProvider);
  }

  public static VerificationOptionsDBTransaction newInstance(DaoSession daoSession) {
    return new VerificationOptionsDBTransaction(daoSession);
  }
}
