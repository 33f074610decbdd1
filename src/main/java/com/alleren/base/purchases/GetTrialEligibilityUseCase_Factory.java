package com.alleren.base.purchases;

import Cc.a_2;

import billing.BillingRepository;

import com.alleren.base.repository.purchases.NumberPurchaseRepository;

import hc.d_2;

/**
 * Each get() builds a new GetTrialEligibilityUseCase. Repositories are resolved from the providers
 * at that moment, not when the factory is created.
 */
public final class GetTrialEligibilityUseCase_Factory implements d_2 {
  private final a_2 numberPurchaseRepositoryProvider;

  private final a_2 billingRepositoryProvider;

  public GetTrialEligibilityUseCase_Factory(
      a_2 numberPurchaseRepositoryProvider,
      a_2 billingRepositoryProvider) {
    this.numberPurchaseRepositoryProvider = numberPurchaseRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public GetTrialEligibilityUseCase get() {
    // The casts assume each provider yields the named repository type; any other type throws
    // ClassCastException here.
    return newInstance((NumberPurchaseRepository) numberPurchaseRepositoryProvider.get(),
        (BillingRepository) billingRepositoryProvider.get());
  }

  public static GetTrialEligibilityUseCase_Factory create(
      a_2 numberPurchaseRepositoryProvider,
      a_2 billingRepositoryProvider) {
    return new GetTrialEligibilityUseCase_Factory(numberPurchaseRepositoryProvider, billingRepositoryProvider);
  }

  /**
   * For callers that already hold both repositories.
   */
  public static GetTrialEligibilityUseCase newInstance(NumberPurchaseRepository numberPurchaseRepository,
      BillingRepository billingRepository) {
    return new GetTrialEligibilityUseCase(numberPurchaseRepository, billingRepository);
  }
}
