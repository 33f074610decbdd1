/*
 * Fills the viewModelFactory field of a TrialNumberSearchFragment from an injected provider.
 * injectMembers asks the provider for a factory and hands it to the static injectViewModelFactory,
 * which assigns the field directly. The field must therefore be reachable from this package, and
 * the fragment must be injected before it reads the field.
 */
package com.alleren.base.purchases.trial;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class TrialNumberSearchFragment_MembersInjector implements MembersInjector<TrialNumberSearchFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public TrialNumberSearchFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<TrialNumberSearchFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new TrialNumberSearchFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(TrialNumberSearchFragment instance) {
        // The provider is queried on every injection. Whether the factory is shared between
        // fragments depends on how the provider is bound.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(TrialNumberSearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
