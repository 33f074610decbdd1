/*
 * Builds a ConversationViewModel from seven providers and resolves them only when get runs. get
 * reads each provider once per call and hands the values to the static newEventSettings, the only
 * place here that calls the constructor, so every get yields a new view model. create mirrors the
 * constructor for static wiring code.
 */
package app.messages;

import javax.inject.Provider;

import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.events.EventRepository;
import com.alleren.base.repository.settings.NumberSettingsRepository;

import app.ratings.NativeRateAppUseCase;

import dagger.internal.Factory;

import dispatchers.DispatchersProvider;

public final class NumberSettingsViewModelFactory implements Factory<ConversationViewModel> {
    private final Provider<DaoSession> session;
    private final Provider<NumberSettingsRepository> settingsRepository;
    private final Provider<EventRepository> eventRepository;
    private final Provider<BlockedNumbersDBTransaction> blockedNumbersTransaction;
    /**
     * Named blockedNumbersProvider but typed DispatchersProvider; it is passed as the fifth
     * constructor argument.
     */
    private final Provider<DispatchersProvider> blockedNumbersProvider;
    private final Provider<ContactsManager> contactsManager;
    /**
     * Named numberSettingsProvider but typed NativeRateAppUseCase; it is passed as the seventh and
     * last constructor argument.
     */
    private final Provider<NativeRateAppUseCase> numberSettingsProvider;

    public NumberSettingsViewModelFactory(Provider<DaoSession> session,
                                          Provider<NumberSettingsRepository> settingsRepository,
                                          Provider<EventRepository> eventRepository,
                                          Provider<BlockedNumbersDBTransaction> blockedNumbersTransaction,
                                          Provider<DispatchersProvider> blockedNumbersProvider,
                                          Provider<ContactsManager> contactsManager,
                                          Provider<NativeRateAppUseCase> numberSettingsProvider) {
        // The providers are only stored and none is called here, so constructing the factory
        // triggers none of the dependency work.
        this.session = session;
        this.settingsRepository = settingsRepository;
        this.eventRepository = eventRepository;
        this.blockedNumbersTransaction = blockedNumbersTransaction;
        this.blockedNumbersProvider = blockedNumbersProvider;
        this.contactsManager = contactsManager;
        this.numberSettingsProvider = numberSettingsProvider;
    }

    public static NumberSettingsViewModelFactory create(Provider<DaoSession> session,
                                                       Provider<NumberSettingsRepository> settingsRepository,
                                                       Provider<EventRepository> eventRepository,
                                                       Provider<BlockedNumbersDBTransaction> blockedNumbersTransaction,
                                                       Provider<DispatchersProvider> blockedNumbersProvider,
                                                       Provider<ContactsManager> contactsManager,
                                                       Provider<NativeRateAppUseCase> numberSettingsProvider) {
        // Gives the same result as calling the constructor, so static wiring can build the factory
        // without using new.
        return new NumberSettingsViewModelFactory(session, settingsRepository, eventRepository,
                blockedNumbersTransaction, blockedNumbersProvider, contactsManager, numberSettingsProvider);
    }

    public static ConversationViewModel newEventSettings(DaoSession session,
                                                 NumberSettingsRepository settingsRepository,
                                                 EventRepository eventRepository,
                                                 BlockedNumbersDBTransaction blockedNumbersTransaction,
                                                 DispatchersProvider blockedNumbersProvider,
                                                 ContactsManager contactsManager,
                                                 NativeRateAppUseCase numberSettingsProvider) {
        // Arguments pass positionally into the ConversationViewModel constructor, so renaming a
        // parameter of this method changes nothing downstream. Reordering the arguments does
        // change what the view model receives.
        return new ConversationViewModel(session, settingsRepository, eventRepository, blockedNumbersTransaction,
                blockedNumbersProvider, contactsManager, numberSettingsProvider);
    }

    @Override
    public ConversationViewModel get() {
        // The providers are read in argument order, each once per call. If any provider throws,
        // the later providers are not read, no view model is built, and the exception reaches the
        // caller.
        return newEventSettings(session.get(), settingsRepository.get(), eventRepository.get(),
                blockedNumbersTransaction.get(), blockedNumbersProvider.get(), contactsManager.get(),
                numberSettingsProvider.get());
    }
}
