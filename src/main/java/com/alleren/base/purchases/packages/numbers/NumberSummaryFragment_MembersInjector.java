/*
 * Sets three dependencies on a NumberSummaryFragment. injectMembers takes one object from each
 * provider, casts it to AccountManager, ViewModelProvider.Factory or BalanceBarViewObjectFactory,
 * and writes it to the fragment's field through the static inject methods. The providers are
 * untyped, so the casts depend on the constructor receiving them in exactly that order. A swapped
 * provider fails with ClassCastException during injection, not during construction. Each
 * injectMembers call asks every provider again, so whether fragments share objects depends on the
 * providers.
 */
package com.alleren.base.purchases.packages.numbers;

import javax.inject.Provider;

import balance.BalanceBarViewObjectFactory;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.repository.AccountManager;

import dagger.MembersInjector;

public final class NumberSummaryFragment_MembersInjector implements MembersInjector<NumberSummaryFragment> {
    private final Provider accountManagerProvider;

    private final Provider viewModelFactoryProvider;

    private final Provider balanceBarViewObjectFactoryProvider;

    public NumberSummaryFragment_MembersInjector(
            Provider accountManagerProvider,
            Provider viewModelFactoryProvider,
            Provider balanceBarViewObjectFactoryProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.balanceBarViewObjectFactoryProvider = balanceBarViewObjectFactoryProvider;
    }

    /**
     * Same as the constructor; the arguments must keep the order account manager, view model
     * factory, balance bar factory.
     */
    public static MembersInjector<NumberSummaryFragment> create(
            Provider accountManagerProvider,
            Provider viewModelFactoryProvider,
            Provider balanceBarViewObjectFactoryProvider) {
        return new NumberSummaryFragment_MembersInjector(accountManagerProvider, viewModelFactoryProvider, balanceBarViewObjectFactoryProvider);
    }

    @Override
    public void injectMembers(NumberSummaryFragment instance) {
        injectAccountManager(instance, (AccountManager) accountManagerProvider.get());
        injectViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        injectBalanceBarViewObjectFactory(instance, (BalanceBarViewObjectFactory) balanceBarViewObjectFactoryProvider.get());
    }

    /**
     * The static inject methods write a single field and can be called on their own, without
     * providers.
     */
    public static void injectAccountManager(NumberSummaryFragment instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectViewModelFactory(NumberSummaryFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectBalanceBarViewObjectFactory(NumberSummaryFragment instance, BalanceBarViewObjectFactory balanceBarViewObjectFactory) {
        instance.balanceBarViewObjectFactory = balanceBarViewObjectFactory;
    }
}
