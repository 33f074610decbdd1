/*
 * Dagger factory that builds a new CallHistoryViewModel from six Providers. get() pulls a fresh
 * value from every provider, casts each to its expected type and hands them to newInstance, which
 * calls the view model constructor. The providers are raw and positional, so their order in the
 * constructor and in create must match the order that get() casts. Passing two providers in
 * swapped order compiles, but get() then fails with a ClassCastException. newInstance can also be
 * called directly with ready-made dependencies, bypassing the providers.
 */
package com.alleren.base.number.calls;

import dispatchers.DispatchersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.events.EventRepository;
import com.alleren.base.repository.settings.NumberSettingsRepository;

public final class CallsViewModelFactory implements Factory {
    private final Provider eventRepositoryProvider;
    private final Provider daoSessionProvider;
    private final Provider settingsRepositoryProvider;
    private final Provider utilsProvider;
    private final Provider contactsManagerProvider;
    private final Provider blockedNumbersProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get().
     */
    public CallsViewModelFactory(Provider eventRepositoryProvider,
                                 Provider daoSessionProvider,
                                 Provider settingsRepositoryProvider,
                                 Provider utilsProvider,
                                 Provider contactsManagerProvider,
                                 Provider blockedNumbersProvider) {
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.daoSessionProvider = daoSessionProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.utilsProvider = utilsProvider;
        this.contactsManagerProvider = contactsManagerProvider;
        this.blockedNumbersProvider = blockedNumbersProvider;
    }

    /**
     * A static mirror of the constructor, with the same argument order.
     */
    public static CallsViewModelFactory create(Provider eventRepositoryProvider,
                                               Provider daoSessionProvider,
                                               Provider settingsRepositoryProvider,
                                               Provider utilsProvider,
                                               Provider contactsManagerProvider,
                                               Provider blockedNumbersProvider) {
        return new CallsViewModelFactory(eventRepositoryProvider, daoSessionProvider, settingsRepositoryProvider, utilsProvider, contactsManagerProvider, blockedNumbersProvider);
    }

    public static CallHistoryViewModel newInstance(EventRepository eventRepository,
                                                   DaoSession daoSession,
                                                   NumberSettingsRepository settingsRepository,
                                                   DispatchersProvider utils,
                                                   ContactsManager contactsManager,
                                                   BlockedNumbersDBTransaction blockedNumbers) {
        return new CallHistoryViewModel(eventRepository, daoSession, settingsRepository, utils, contactsManager, blockedNumbers);
    }

    @Override
    public CallHistoryViewModel get() {
        // Every call builds a new view model; it caches nothing between calls.
        return newInstance((EventRepository) eventRepositoryProvider.get(), (DaoSession) daoSessionProvider.get(), (NumberSettingsRepository) settingsRepositoryProvider.get(), (DispatchersProvider) utilsProvider.get(), (ContactsManager) contactsManagerProvider.get(), (BlockedNumbersDBTransaction) blockedNumbersProvider.get());
    }
}
