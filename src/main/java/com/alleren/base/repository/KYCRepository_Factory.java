/*
 * Supplies KYCRepository objects by holding three Provider handles and resolving them on each get
 * call.
 */
package com.alleren.base.repository;

import com.alleren.base.repository.http.apis.BaseApiService;
import dagger.internal.Factory;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;
import storage.LocalStore;

/** Builds KYCRepository from the API service, the network check and the dispatchers. */
public final class KYCRepository_Factory implements Factory<KYCRepository> {
    private final Provider<BaseApiService> baseApiService;
    /**
     * Holds a LocalStore provider; its value fills the second constructor argument of
     * KYCRepository.
     */
    private final Provider<LocalStore> networkChecker;
    private final Provider<DispatchersProvider> dispatchers;

    public KYCRepository_Factory(Provider<BaseApiService> baseApiService, Provider<LocalStore> networkChecker,
            Provider<DispatchersProvider> dispatchers) {
        this.baseApiService = baseApiService;
        this.networkChecker = networkChecker;
        this.dispatchers = dispatchers;
    }

    public static KYCRepository_Factory create(Provider<BaseApiService> baseApiService,
            Provider<LocalStore> networkChecker, Provider<DispatchersProvider> dispatchers) {
        return new KYCRepository_Factory(baseApiService, networkChecker, dispatchers);
    }

    @Override
    public KYCRepository get() {
        // Unlike the other factories in this package, get calls the KYCRepository constructor
        // directly instead of going through a static newInstance. That makes this constructor call
        // the only place to update when the arguments change.
        return new KYCRepository(baseApiService.get(), networkChecker.get(), dispatchers.get());
    }
}
