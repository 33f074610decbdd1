/*
 * Dagger factory that builds IntegrationsAuthenticationRepository from three providers. The
 * providers are stored untyped and queried only in get(), so each get() call asks every provider
 * again and constructs a new repository.
 */
package com.alleren.base.repository.integrations;

import javax.inject.Provider;

import com.alleren.base.repository.database.AccountIntegrationsDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;

import dagger.internal.Factory;

import executors.AppExecutors;

public final class IntegrationsAuthenticationRepository_Factory implements Factory {
    private final Provider appExecutorsProvider;
    private final Provider baseApiManagerProvider;
    private final Provider accountIntegrationsDBTransactionProvider;

    /**
     * Providers must be given in the order executors, API manager, database transaction, because
     * get() casts each one to that type and a wrong order throws ClassCastException.
     */
    public IntegrationsAuthenticationRepository_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.appExecutorsProvider = provider;
        this.baseApiManagerProvider = provider2;
        this.accountIntegrationsDBTransactionProvider = provider3;
    }

    public static IntegrationsAuthenticationRepository_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new IntegrationsAuthenticationRepository_Factory(provider, provider2, provider3);
    }

    /**
     * Builds a repository directly from ready instances, without going through the providers.
     */
    public static IntegrationsAuthenticationRepository newInstance(AppExecutors appExecutors, BaseApiManager baseApiManager, AccountIntegrationsDBTransaction accountIntegrationsDBTransaction) {
        return new IntegrationsAuthenticationRepository(appExecutors, baseApiManager, accountIntegrationsDBTransaction);
    }

    @Override
    public IntegrationsAuthenticationRepository get() {
        return newInstance((AppExecutors) this.appExecutorsProvider.get(), (BaseApiManager) this.baseApiManagerProvider.get(), (AccountIntegrationsDBTransaction) this.accountIntegrationsDBTransactionProvider.get());
    }
}
