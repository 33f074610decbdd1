/*
 * Dagger factory that creates a NumberPurchaseRepository from an executor provider and an API
 * manager provider. Each get() call pulls fresh values from both providers and returns a new
 * repository.
 */
package com.alleren.base.repository.purchases;

import javax.inject.Provider;

import com.alleren.base.repository.http.apis.BaseApiManager;

import dagger.internal.Factory;

import executors.AppExecutors;

public final class NumberPurchaseRepository_Factory implements Factory {
    private final Provider appExecutorsProvider;
    private final Provider baseApiManagerProvider;

    public NumberPurchaseRepository_Factory(Provider provider, Provider provider2) {
        this.appExecutorsProvider = provider;
        this.baseApiManagerProvider = provider2;
    }

    public static NumberPurchaseRepository_Factory create(Provider provider, Provider provider2) {
        return new NumberPurchaseRepository_Factory(provider, provider2);
    }

    public static NumberPurchaseRepository newInstance(AppExecutors appExecutors, BaseApiManager baseApiManager) {
        return new NumberPurchaseRepository(appExecutors, baseApiManager);
    }

    @Override
    public NumberPurchaseRepository get() {
        // The casts rely on constructor order: the first provider must supply AppExecutors and the
        // second BaseApiManager, or a ClassCastException is thrown.
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (BaseApiManager) this.baseApiManagerProvider.get());
    }
}
