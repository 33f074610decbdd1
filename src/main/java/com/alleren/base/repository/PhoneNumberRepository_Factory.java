package com.alleren.base.repository;

import Cc.a_2;

import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier;

import hc.d_2;

import threading.DispatchersProvider;

/**
 * Builds a PhoneNumberRepository from three a_2 sources: the database transaction, the database
 * notifier, and the dispatchers.
 */
public final class PhoneNumberRepository_Factory implements d_2<PhoneNumberRepository> {
  private final a_2<NumbersDBTransaction> numbersDBTransactionProvider;

  private final a_2<NumbersDBNotifier> numbersDBNotifierProvider;

  private final a_2<DispatchersProvider> dispatchersProvider;

  public PhoneNumberRepository_Factory(
      a_2<NumbersDBTransaction> numbersDBTransactionProvider,
      a_2<NumbersDBNotifier> numbersDBNotifierProvider,
      a_2<DispatchersProvider> dispatchersProvider) {
    this.numbersDBTransactionProvider = numbersDBTransactionProvider;
    this.numbersDBNotifierProvider = numbersDBNotifierProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public PhoneNumberRepository get() {
    // Each call queries all three sources again and always constructs a new PhoneNumberRepository.
    return newInstance(numbersDBTransactionProvider.get(), numbersDBNotifierProvider.get(), dispatchersProvider.get());
  }

  public static PhoneNumberRepository_Factory create(
      a_2<NumbersDBTransaction> numbersDBTransactionProvider,
      a_2<NumbersDBNotifier> numbersDBNotifierProvider,
      a_2<DispatchersProvider> dispatchersProvider) {
    return new PhoneNumberRepository_Factory(numbersDBTransactionProvider, numbersDBNotifierProvider, dispatchersProvider);
  }

  public static PhoneNumberRepository newInstance(NumbersDBTransaction numbersDBTransaction,
      NumbersDBNotifier numbersDBNotifier, DispatchersProvider dispatchers) {
    // The argument types are all distinct, so a swapped order fails to compile rather than passing
    // the wrong object.
    return new PhoneNumberRepository(numbersDBTransaction, numbersDBNotifier, dispatchers);
  }
}
