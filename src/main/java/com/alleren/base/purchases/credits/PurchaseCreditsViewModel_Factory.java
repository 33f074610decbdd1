/*
 * Supplies PurchaseCreditsViewModel instances for dependency injection. get() pulls a
 * CreditsPurchaseRepository and a BillingRepository from the stored providers and hands them to
 * the view model constructor through newInstance. create() builds the factory from the two
 * providers, and newInstance lets callers that already hold both dependencies build the view model
 * without providers.
 */
package com.alleren.base.purchases.credits;

import javax.inject.Provider;

import billing.BillingRepository;

import dagger.internal.Factory;

public final class PurchaseCreditsViewModel_Factory implements Factory<PurchaseCreditsViewModel> {
  private final Provider<CreditsPurchaseRepository> creditsPurchaseRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public PurchaseCreditsViewModel_Factory(
      Provider<CreditsPurchaseRepository> creditsPurchaseRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.creditsPurchaseRepositoryProvider = creditsPurchaseRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public PurchaseCreditsViewModel get() {
    // Each call builds a new view model, and it takes its dependencies from the providers at that
    // moment.
    return newInstance(creditsPurchaseRepositoryProvider.get(), billingRepositoryProvider.get());
  }

  public static PurchaseCreditsViewModel_Factory create(
      Provider<CreditsPurchaseRepository> creditsPurchaseRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new PurchaseCreditsViewModel_Factory(creditsPurchaseRepositoryProvider, billingRepositoryProvider);
  }

  public static PurchaseCreditsViewModel newInstance(CreditsPurchaseRepository repository,
      BillingRepository billingRepository) {
    return new PurchaseCreditsViewModel(repository, billingRepository);
  }
}
