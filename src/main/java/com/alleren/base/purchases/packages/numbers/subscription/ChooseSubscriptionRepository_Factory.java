/*
 * Dagger factory that builds a ChooseSubscriptionRepository from two providers. get resolves a
 * database transaction object and a dispatchers provider at call time and passes them to
 * newInstance, which calls the constructor. create only wraps the providers, so no dependency is
 * fetched until get runs.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import javax.inject.Provider;

import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;

import dagger.internal.Factory;

import dispatchers.DispatchersProvider;

public final class ChooseSubscriptionRepository_Factory implements Factory<ChooseSubscriptionRepository> {
  private final Provider<AccountSubscriptionsDbTransaction> accountSubscriptionsDbTransactionProvider;

  private final Provider<DispatchersProvider> dispatcherProvider;

  public ChooseSubscriptionRepository_Factory(
      Provider<AccountSubscriptionsDbTransaction> accountSubscriptionsDbTransactionProvider,
      Provider<DispatchersProvider> dispatcherProvider) {
    this.accountSubscriptionsDbTransactionProvider = accountSubscriptionsDbTransactionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ChooseSubscriptionRepository get() {
    // Both providers are asked again on every get, and a new repository is built each time;
    // transaction first, then dispatcher, matching the constructor's parameter order.
    return newInstance(accountSubscriptionsDbTransactionProvider.get(), dispatcherProvider.get());
  }

  public static ChooseSubscriptionRepository_Factory create(
      Provider<AccountSubscriptionsDbTransaction> accountSubscriptionsDbTransactionProvider,
      Provider<DispatchersProvider> dispatcherProvider) {
    return new ChooseSubscriptionRepository_Factory(accountSubscriptionsDbTransactionProvider, dispatcherProvider);
  }

  public static ChooseSubscriptionRepository newInstance(
      AccountSubscriptionsDbTransaction accountSubscriptionsDbTransaction,
      DispatchersProvider dispatcher) {
    // Usable directly when both dependencies are already at hand, with no providers involved.
    return new ChooseSubscriptionRepository(accountSubscriptionsDbTransaction, dispatcher);
  }
}
