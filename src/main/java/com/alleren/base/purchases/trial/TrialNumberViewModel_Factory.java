/*
 * Builds TrialNumberViewModel instances for dependency injection. get pulls a
 * TrialNumberRepository from the stored provider and passes it to newInstance, which calls the
 * view model constructor.
 */
package com.alleren.base.purchases.trial;

import javax.inject.Provider;

import com.alleren.base.repository.TrialNumberRepository;

import dagger.internal.Factory;

public final class TrialNumberViewModel_Factory implements Factory<TrialNumberViewModel> {
    private final Provider<TrialNumberRepository> repositoryProvider;

    public TrialNumberViewModel_Factory(Provider<TrialNumberRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TrialNumberViewModel get() {
        // Each call constructs a new view model; this factory caches nothing.
        return newInstance(repositoryProvider.get());
    }

    public static TrialNumberViewModel_Factory create(Provider<TrialNumberRepository> repositoryProvider) {
        return new TrialNumberViewModel_Factory(repositoryProvider);
    }

    public static TrialNumberViewModel newInstance(TrialNumberRepository repository) {
        return new TrialNumberViewModel(repository);
    }
}
