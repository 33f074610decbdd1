/*
 * Supplies TrialNumberRepository objects by resolving a BaseApiManager provider and a
 * NumbersDBTransaction provider on each get and passing both to newInstance.
 */
package com.alleren.base.repository;

import javax.inject.Provider;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;

import dagger.internal.Factory;

/**
 * Builds a TrialNumberRepository from two Provider sources. It takes no DispatchersProvider.
 */
public final class TrialNumberRepository_Factory implements Factory<TrialNumberRepository> {
  private final Provider<BaseApiManager> baseApiManagerProvider;

  /**
   * The same NumbersDBTransaction type that PhoneNumberRepository_Factory supplies to
   * PhoneNumberRepository.
   */
  private final Provider<NumbersDBTransaction> numbersDBTransactionProvider;

  public TrialNumberRepository_Factory(Provider<BaseApiManager> baseApiManagerProvider,
      Provider<NumbersDBTransaction> numbersDBTransactionProvider) {
    this.baseApiManagerProvider = baseApiManagerProvider;
    this.numbersDBTransactionProvider = numbersDBTransactionProvider;
  }

  @Override
  public TrialNumberRepository get() {
    // Arguments are evaluated left to right, so BaseApiManager is fetched before the database
    // transaction. If the first provider throws, the second is never asked.
    return newInstance(baseApiManagerProvider.get(), numbersDBTransactionProvider.get());
  }

  public static TrialNumberRepository_Factory create(
      Provider<BaseApiManager> baseApiManagerProvider,
      Provider<NumbersDBTransaction> numbersDBTransactionProvider) {
    return new TrialNumberRepository_Factory(baseApiManagerProvider, numbersDBTransactionProvider);
  }

  /**
   * Static helper that uses the constructor's argument order: the API manager first, then the
   * transaction.
   */
  public static TrialNumberRepository newInstance(BaseApiManager baseApiManager,
      NumbersDBTransaction numbersDBTransaction) {
    return new TrialNumberRepository(baseApiManager, numbersDBTransaction);
  }
}
