/*
 * Supplies CreditsPurchaseRepository instances for dependency injection. Each get() takes an
 * AppExecutors and a BaseApiManager from the two stored providers and passes them to the
 * repository constructor through newInstance. create() builds the factory from the providers, and
 * newInstance builds a repository directly when the caller already holds both dependencies.
 */
package com.alleren.base.purchases.credits;

import javax.inject.Provider;

import com.alleren.base.repository.http.apis.BaseApiManager;

import dagger.internal.Factory;
import executors.AppExecutors;

public final class CreditsPurchaseRepository_Factory implements Factory<CreditsPurchaseRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<BaseApiManager> baseApiManagerProvider;

  public CreditsPurchaseRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<BaseApiManager> baseApiManagerProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.baseApiManagerProvider = baseApiManagerProvider;
  }

  @Override
  public CreditsPurchaseRepository get() {
    // Both providers are asked for a value on every call, so whether repositories share their
    // executors or API manager depends on how those providers are scoped.
    return newInstance(appExecutorsProvider.get(), baseApiManagerProvider.get());
  }

  public static CreditsPurchaseRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<BaseApiManager> baseApiManagerProvider) {
    return new CreditsPurchaseRepository_Factory(appExecutorsProvider, baseApiManagerProvider);
  }

  public static CreditsPurchaseRepository newInstance(AppExecutors appExecutors,
      BaseApiManager baseApiManager) {
    return new CreditsPurchaseRepository(appExecutors, baseApiManager);
  }
}
