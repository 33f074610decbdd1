package com.alleren.base.repository;

import Cc.a_2;

import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;

import hc.d_2;

/**
 * Builds a TrialNumberRepository from two a_2 sources. It takes no DispatchersProvider.
 */
public final class TrialNumberRepository_Factory implements d_2<TrialNumberRepository> {
  private final a_2<BaseApiManager> baseApiManagerProvider;

  private final a_2<NumbersDBTransaction> numbersDBTransactionProvider;

  public TrialNumberRepository_Factory(a_2<BaseApiManager> baseApiManagerProvider,
      a_2<NumbersDBTransaction> numbersDBTransactionProvider) {
    this.baseApiManagerProvider = baseApiManagerProvider;
    this.numbersDBTransactionProvider = numbersDBTransactionProvider;
  }

  @Override
  public TrialNumberRepository get() {
    // Each call queries both sources again and always constructs a new TrialNumberRepository.
    return newInstance(baseApiManagerProvider.get(), numbersDBTransactionProvider.get());
  }

  public static TrialNumberRepository_Factory create(
      a_2<BaseApiManager> baseApiManagerProvider,
      a_2<NumbersDBTransaction> numbersDBTransactionProvider) {
    return new TrialNumberRepository_Factory(baseApiManagerProvider, numbersDBTransactionProvider);
  }

  public static TrialNumberRepository newInstance(BaseApiManager baseApiManager,
      NumbersDBTransaction numbersDBTransaction) {
    return new TrialNumberRepository(baseApiManager, numbersDBTransaction);
  }
}
