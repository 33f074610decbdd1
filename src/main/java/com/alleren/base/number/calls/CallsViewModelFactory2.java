/*
 * Dagger factory that builds NumberCallViewModel from three injected dependencies: the event
 * repository, the balance-bar view-object factory and the numbers database transaction. It holds
 * one Provider for each of them. get() asks each provider for an instance and passes the three
 * into provideCallsViewModel, which calls the view model's constructor. Dagger can also call the
 * static create and provideCallsViewModel methods directly.
 */
package com.alleren.base.number.calls;

import javax.inject.Provider;

import balance.BalanceBarViewObjectFactory;

import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.events.EventRepository;

import dagger.internal.Factory;

public final class CallsViewModelFactory2 implements Factory<NumberCallViewModel> {
    private final Provider<EventRepository> eventRepositoryProvider;
    private final Provider<BalanceBarViewObjectFactory> balanceBarFactoryProvider;
    private final Provider<NumbersDBTransaction> transactionProvider;

    public CallsViewModelFactory2(Provider<EventRepository> provider, Provider<BalanceBarViewObjectFactory> provider2, Provider<NumbersDBTransaction> provider3) {
        this.eventRepositoryProvider = provider;
        this.balanceBarFactoryProvider = provider2;
        this.transactionProvider = provider3;
    }

    @Override
    public NumberCallViewModel get() {
        // Each call pulls fresh values from the providers and constructs a new view model; nothing
        // is cached here.
        return CallsViewModelFactory2.provideCallsViewModel(this.eventRepositoryProvider.get(), this.balanceBarFactoryProvider.get(), this.transactionProvider.get());
    }

    public static CallsViewModelFactory2 create(Provider<EventRepository> provider, Provider<BalanceBarViewObjectFactory> provider2, Provider<NumbersDBTransaction> provider3) {
        return new CallsViewModelFactory2(provider, provider2, provider3);
    }

    public static NumberCallViewModel provideCallsViewModel(EventRepository eventRepository, BalanceBarViewObjectFactory balanceBarViewObjectFactory, NumbersDBTransaction numbersDBTransaction) {
        return new NumberCallViewModel(eventRepository, balanceBarViewObjectFactory, numbersDBTransaction);
    }
}
