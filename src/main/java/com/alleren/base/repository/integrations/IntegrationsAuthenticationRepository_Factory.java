package com.alleren.base.repository.integrations;

import Cc.a_2;

import com.alleren.base.repository.database.AccountIntegrationsDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;

import hc.d_2;

import executors.AppExecutors;

/**
 * Each get() builds a new repository and asks all three providers again.
 */
public final class IntegrationsAuthenticationRepository_Factory implements d_2 {
    private final a_2 appExecutorsProvider;
    private final a_2 baseApiManagerProvider;
    private final a_2 accountIntegrationsDBTransactionProvider;

    public IntegrationsAuthenticationRepository_Factory(a_2 provider, a_2 provider2, a_2 provider3) {
        this.appExecutorsProvider = provider;
        this.baseApiManagerProvider = provider2;
        this.accountIntegrationsDBTransactionProvider = provider3;
    }

    public static IntegrationsAuthenticationRepository_Factory create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new IntegrationsAuthenticationRepository_Factory(provider, provider2, provider3);
    }

    /**
     * Skips the providers for callers that already hold the dependencies.
     */
    public static IntegrationsAuthenticationRepository newInstance(AppExecutors appExecutors, BaseApiManager baseApiManager, AccountIntegrationsDBTransaction accountIntegrationsDBTransaction) {
        return new IntegrationsAuthenticationRepository(appExecutors, baseApiManager, accountIntegrationsDBTransaction);
    }

    @Override
    public IntegrationsAuthenticationRepository get() {
        // The casts assume the providers were passed in constructor order: executors, API manager,
        // DB transaction. A mismatch throws ClassCastException here.
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (BaseApiManager) this.baseApiManagerProvider.get(), (AccountIntegrationsDBTransaction) this.accountIntegrationsDBTransactionProvider.get());
    }
}
