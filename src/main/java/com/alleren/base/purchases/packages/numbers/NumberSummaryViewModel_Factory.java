/*
 * Creates NumberSummaryViewModel from a BillingRepository. get takes a repository from the
 * provider, casts it and passes it to newInstance, which calls the constructor. Every get call
 * builds a new view model.
 */
package com.alleren.base.purchases.packages.numbers;

import javax.inject.Provider;

import billing.BillingRepository;

import dagger.internal.Factory;

public final class NumberSummaryViewModel_Factory implements Factory<NumberSummaryViewModel> {
    private final Provider billingRepositoryProvider;

    public NumberSummaryViewModel_Factory(Provider billingRepositoryProvider) {
        this.billingRepositoryProvider = billingRepositoryProvider;
    }

    public static NumberSummaryViewModel_Factory create(Provider billingRepositoryProvider) {
        return new NumberSummaryViewModel_Factory(billingRepositoryProvider);
    }

    @Override
    public NumberSummaryViewModel get() {
        return newInstance((BillingRepository) billingRepositoryProvider.get());
    }

    /**
     * Usable directly when a repository is already at hand, with no provider involved.
     */
    public static NumberSummaryViewModel newInstance(BillingRepository billingRepository) {
        return new NumberSummaryViewModel(billingRepository);
    }
}
