package app.messages;

import javax.inject.Provider;

import drafts.ContextAwareUseCase;

import sending.DeviceSettings;

import com.alleren.base.number.messaging.NumberMessageViewModel;
import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.MessageRepository;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.events.EventRepository;

import dagger.internal.Factory;

/**
 * Builds a NumberMessageViewModel from six providers. The constructor and create only store the
 * providers, so nothing is resolved until get runs. get pulls one value from each provider and
 * passes them to the static newMessageComposer, which calls the view model constructor in a fixed
 * argument order. Every get call builds a new view model, so a caller that needs one shared
 * instance has to keep it itself.
 */
public final class NumberComposeViewModelFactory implements Factory<NumberMessageViewModel> {
    private final Provider<MessageRepository> messageRepository;
    /**
     * Named messageSender but typed DeviceSettings; it fills the second constructor argument of
     * the view model.
     */
    private final Provider<DeviceSettings> messageSender;
    private final Provider<FileRepository> fileRepository;
    private final Provider<EventRepository> eventRepository;
    private final Provider<ContactsManager> contactsManager;
    /**
     * Named sessionStore but typed ContextAwareUseCase; it fills the sixth and last constructor
     * argument.
     */
    private final Provider<ContextAwareUseCase> sessionStore;

    public NumberComposeViewModelFactory(Provider<MessageRepository> messageRepository,
                                         Provider<DeviceSettings> messageSender,
                                         Provider<FileRepository> fileRepository,
                                         Provider<EventRepository> eventRepository,
                                         Provider<ContactsManager> contactsManager,
                                         Provider<ContextAwareUseCase> sessionStore) {
        // The providers are only stored and none is called, so building this factory triggers none
        // of the dependency work.
        this.messageRepository = messageRepository;
        this.messageSender = messageSender;
        this.fileRepository = fileRepository;
        this.eventRepository = eventRepository;
        this.contactsManager = contactsManager;
        this.sessionStore = sessionStore;
    }

    public static NumberComposeViewModelFactory create(Provider<MessageRepository> messageRepository,
                                                       Provider<DeviceSettings> messageSender,
                                                       Provider<FileRepository> fileRepository,
                                                       Provider<EventRepository> eventRepository,
                                                       Provider<ContactsManager> contactsManager,
                                                       Provider<ContextAwareUseCase> sessionStore) {
        return new NumberComposeViewModelFactory(messageRepository, messageSender, fileRepository,
                eventRepository, contactsManager, sessionStore);
    }

    public static NumberMessageViewModel newMessageComposer(MessageRepository messageRepository,
                                                             DeviceSettings messageSender,
                                                             FileRepository fileRepository,
                                                             EventRepository eventRepository,
                                                             ContactsManager contactsManager,
                                                             ContextAwareUseCase sessionStore) {
        // Arguments pass positionally into the NumberMessageViewModel constructor in the order of
        // this method's parameters.
        return new NumberMessageViewModel(messageRepository, messageSender, fileRepository,
                eventRepository, contactsManager, sessionStore);
    }

    @Override
    public NumberMessageViewModel get() {
        // Each provider is read once per call, left to right. If one throws, no view model is
        // built and the exception reaches the caller; a provider that returns new objects gives
        // each view model fresh dependencies.
        return newMessageComposer(messageRepository.get(), messageSender.get(), fileRepository.get(),
                eventRepository.get(), contactsManager.get(), sessionStore.get());
    }
}
