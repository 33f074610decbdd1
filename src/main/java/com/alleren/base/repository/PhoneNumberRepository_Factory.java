/*
 * Supplies PhoneNumberRepository objects by keeping providers for a NumbersDBTransaction, a
 * NumbersDBNotifier and a DispatchersProvider. Each get resolves all three and forwards them
 * through newInstance to the PhoneNumberRepository constructor.
 */
package com.alleren.base.repository;

import javax.inject.Provider;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier;

import dagger.internal.Factory;
import dispatchers.DispatchersProvider;

/**
 * Builds a PhoneNumberRepository from three Provider sources: the database transaction, the database
 * notifier, and the dispatchers.
 */
public final class PhoneNumberRepository_Factory implements Factory<PhoneNumberRepository> {
  private final Provider<NumbersDBTransaction> numbersDBTransactionProvider;

  private final Provider<NumbersDBNotifier> numbersDBNotifierProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  public PhoneNumberRepository_Factory(
      Provider<NumbersDBTransaction> numbersDBTransactionProvider,
      Provider<NumbersDBNotifier> numbersDBNotifierProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.numbersDBTransactionProvider = numbersDBTransactionProvider;
    this.numbersDBNotifierProvider = numbersDBNotifierProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public PhoneNumberRepository get() {
    // The factory holds no instance cache, so two get calls give two distinct
    // PhoneNumberRepository objects. Whether those objects share the same transaction or notifier
    // depends on what the providers return.
    return newInstance(numbersDBTransactionProvider.get(), numbersDBNotifierProvider.get(), dispatchersProvider.get());
  }

  /**
   * Only stores the three Provider handles. Nothing is resolved until get, so a provider whose
   * value is not ready yet can still be passed here.
   */
  public static PhoneNumberRepository_Factory create(
      Provider<NumbersDBTransaction> numbersDBTransactionProvider,
      Provider<NumbersDBNotifier> numbersDBNotifierProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new PhoneNumberRepository_Factory(numbersDBTransactionProvider, numbersDBNotifierProvider, dispatchersProvider);
  }

  public static PhoneNumberRepository newInstance(NumbersDBTransaction numbersDBTransaction,
      NumbersDBNotifier numbersDBNotifier, DispatchersProvider dispatchers) {
    return new PhoneNumberRepository(numbersDBTransaction, numbersDBNotifier, dispatchers);
  }
}
