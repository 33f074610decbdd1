package app.messages;

import Cc.a_2;

import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.events.EventRepository;
import com.alleren.base.repository.settings.NumberSettingsRepository;

import app.ratings.NativeRateAppUseCase;

import hc.d_2;

import app.dispatchers.DispatchersProvider;

/**
 * Builds a ConversationViewModel from seven held dependencies. Each get() call makes a new view
 * model and calls get() on every holder again, so this factory keeps no view model of its own.
 */
public final class NumberSettingsViewModelFactory implements d_2<ConversationViewModel> {
    private final a_2<DaoSession> session;
    private final a_2<NumberSettingsRepository> settingsRepository;
    private final a_2<EventRepository> eventRepository;
    private final a_2<BlockedNumbersDBTransaction> blockedNumbersTransaction;
    /**
     * blockedNumbersProvider holds the DispatchersProvider and numberSettingsProvider holds the
     * NativeRateAppUseCase. Keep both in these positions when passing them on.
     */
    private final a_2<DispatchersProvider> blockedNumbersProvider;
    private final a_2<ContactsManager> contactsManager;
    private final a_2<NativeRateAppUseCase> numberSettingsProvider;

    public NumberSettingsViewModelFactory(a_2<DaoSession> session,
                                          a_2<NumberSettingsRepository> settingsRepository,
                                          a_2<EventRepository> eventRepository,
                                          a_2<BlockedNumbersDBTransaction> blockedNumbersTransaction,
                                          a_2<DispatchersProvider> blockedNumbersProvider,
                                          a_2<ContactsManager> contactsManager,
                                          a_2<NativeRateAppUseCase> numberSettingsProvider) {
        this.session = session;
        this.settingsRepository = settingsRepository;
        this.eventRepository = eventRepository;
        this.blockedNumbersTransaction = blockedNumbersTransaction;
        this.blockedNumbersProvider = blockedNumbersProvider;
        this.contactsManager = contactsManager;
        this.numberSettingsProvider = numberSettingsProvider;
    }

    /**
     * Same as the constructor, offered as a static entry point next to newEventSettings.
     */
    public static NumberSettingsViewModelFactory create(a_2<DaoSession> session,
                                                       a_2<NumberSettingsRepository> settingsRepository,
                                                       a_2<EventRepository> eventRepository,
                                                       a_2<BlockedNumbersDBTransaction> blockedNumbersTransaction,
                                                       a_2<DispatchersProvider> blockedNumbersProvider,
                                                       a_2<ContactsManager> contactsManager,
                                                       a_2<NativeRateAppUseCase> numberSettingsProvider) {
        return new NumberSettingsViewModelFactory(session, settingsRepository, eventRepository,
                blockedNumbersTransaction, blockedNumbersProvider, contactsManager, numberSettingsProvider);
    }

    /**
     * Static path for callers that already have resolved dependencies. Argument order must match
     * the ConversationViewModel constructor.
     */
    public static ConversationViewModel newEventSettings(DaoSession session,
                                                 NumberSettingsRepository settingsRepository,
                                                 EventRepository eventRepository,
                                                 BlockedNumbersDBTransaction blockedNumbersTransaction,
                                                 DispatchersProvider blockedNumbersProvider,
                                                 ContactsManager contactsManager,
                                                 NativeRateAppUseCase numberSettingsProvider) {
        return new ConversationViewModel(session, settingsRepository, eventRepository, blockedNumbersTransaction,
                blockedNumbersProvider, contactsManager, numberSettingsProvider);
    }

    @Override
    public ConversationViewModel get() {
        // Holders are read in field declaration order, once per call.
        return newEventSettings(session.get(), settingsRepository.get(), eventRepository.get(),
                blockedNumbersTransaction.get(), blockedNumbersProvider.get(), contactsManager.get(),
                numberSettingsProvider.get());
    }
}
