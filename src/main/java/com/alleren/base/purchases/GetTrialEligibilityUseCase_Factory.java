/*
 * Builds GetTrialEligibilityUseCase instances for dependency injection from two providers, one for
 * NumberPurchaseRepository and one for BillingRepository. Each get call asks both providers again
 * and passes the results to newInstance, which calls the constructor directly.
 */
package com.alleren.base.purchases;

import javax.inject.Provider;

import billing.BillingRepository;

import com.alleren.base.repository.purchases.NumberPurchaseRepository;

import dagger.internal.Factory;

public final class GetTrialEligibilityUseCase_Factory implements Factory {
  private final Provider numberPurchaseRepositoryProvider;

  private final Provider billingRepositoryProvider;

  public GetTrialEligibilityUseCase_Factory(
      Provider numberPurchaseRepositoryProvider,
      Provider billingRepositoryProvider) {
    this.numberPurchaseRepositoryProvider = numberPurchaseRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public GetTrialEligibilityUseCase get() {
    // The providers are untyped, so their results are cast; a provider returning another type
    // fails here with ClassCastException.
    return newInstance((NumberPurchaseRepository) numberPurchaseRepositoryProvider.get(),
        (BillingRepository) billingRepositoryProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static GetTrialEligibilityUseCase_Factory create(
      Provider numberPurchaseRepositoryProvider,
      Provider billingRepositoryProvider) {
    return new GetTrialEligibilityUseCase_Factory(numberPurchaseRepositoryProvider, billingRepositoryProvider);
  }

  public static GetTrialEligibilityUseCase newInstance(NumberPurchaseRepository numberPurchaseRepository,
      BillingRepository billingRepository) {
    return new GetTrialEligibilityUseCase(numberPurchaseRepository, billingRepository);
  }
}
