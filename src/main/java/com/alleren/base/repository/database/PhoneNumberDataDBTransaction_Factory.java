/*
 * Adapts PhoneNumberDataDBTransaction to Dagger's Factory interface: create and the constructor
 * only store the provider, and a DaoSession is fetched from it when get() runs, not when the
 * factory is built.
 */
package com.alleren.base.repository.database;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() builds a new PhoneNumberDataDBTransaction around the DaoSession the provider returns.
 */
public final class PhoneNumberDataDBTransaction_Factory implements Factory<PhoneNumberDataDBTransaction> {
  private final Provider<DaoSession> daoSessionProvider;

  public PhoneNumberDataDBTransaction_Factory(Provider<DaoSession> daoSessionProvider) {
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public PhoneNumberDataDBTransaction get() {
    // The factory keeps no instance between calls, so whether two results share a session depends
    // only on what the provider returns.
    return newInstance(daoSessionProvider.get());
  }

  public static PhoneNumberDataDBTransaction_Factory create(Provider<DaoSession> daoSessionProvider) {
    return new PhoneNumberDataDBTransaction_Factory(daoSessionProvider);
  }

  public static PhoneNumberDataDBTransaction newInstance(DaoSession daoSession) {
    return new PhoneNumberDataDBTransaction(daoSession);
  }
}
