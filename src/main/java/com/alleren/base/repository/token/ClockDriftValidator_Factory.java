/*
 * Builds ClockDriftValidator instances from a Context and a DispatchersProvider, each supplied by
 * a Dagger Provider. get() resolves both providers on every call and hands the values to
 * newInstance, so each call yields a new validator. create only wraps the providers and builds
 * nothing.
 */
package com.alleren.base.repository.token;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

import dispatchers.DispatchersProvider;

public final class ClockDriftValidator_Factory implements Factory<ClockDriftValidator> {
    private final Provider<Context> contextProvider;
    private final Provider<DispatchersProvider> dispatchersProvider;

    public ClockDriftValidator_Factory(Provider<Context> contextProvider, Provider<DispatchersProvider> dispatchersProvider) {
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public ClockDriftValidator get() {
        return newInstance(contextProvider.get(), dispatchersProvider.get());
    }

    public static ClockDriftValidator_Factory create(Provider<Context> contextProvider,
            Provider<DispatchersProvider> dispatchersProvider) {
        return new ClockDriftValidator_Factory(contextProvider, dispatchersProvider);
    }

    /**
     * Builds a validator straight from resolved values, without going through any Provider.
     */
    public static ClockDriftValidator newInstance(Context context, DispatchersProvider dispatchersProvider) {
        return new ClockDriftValidator(context, dispatchersProvider);
    }
}
