package app.messages;

import Cc.a_2;

import app.usecase.ContextAwareUseCase;

import app.device.DeviceSettings;

import com.alleren.base.number.messaging.NumberMessageViewModel;
import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.MessageRepository;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.events.EventRepository;

import hc.d_2;

/**
 * Builds a NumberMessageViewModel from six held dependencies. Each get() call makes a new view
 * model and calls get() on every holder again, so this factory keeps no view model of its own.
 */
public final class NumberComposeViewModelFactory implements d_2<NumberMessageViewModel> {
    private final a_2<MessageRepository> messageRepository;
    private final a_2<DeviceSettings> messageSender;
    private final a_2<FileRepository> fileRepository;
    private final a_2<EventRepository> eventRepository;
    private final a_2<ContactsManager> contactsManager;
    private final a_2<ContextAwareUseCase> sessionStore;

    public NumberComposeViewModelFactory(a_2<MessageRepository> messageRepository,
                                         a_2<DeviceSettings> messageSender,
                                         a_2<FileRepository> fileRepository,
                                         a_2<EventRepository> eventRepository,
                                         a_2<ContactsManager> contactsManager,
                                         a_2<ContextAwareUseCase> sessionStore) {
        this.messageRepository = messageRepository;
        this.messageSender = messageSender;
        this.fileRepository = fileRepository;
        this.eventRepository = eventRepository;
        this.contactsManager = contactsManager;
        this.sessionStore = sessionStore;
    }

    /**
     * Same as the constructor, offered as a static entry point next to newMessageComposer.
     */
    public static NumberComposeViewModelFactory create(a_2<MessageRepository> messageRepository,
                                                       a_2<DeviceSettings> messageSender,
                                                       a_2<FileRepository> fileRepository,
                                                       a_2<EventRepository> eventRepository,
                                                       a_2<ContactsManager> contactsManager,
                                                       a_2<ContextAwareUseCase> sessionStore) {
        return new NumberComposeViewModelFactory(messageRepository, messageSender, fileRepository,
                eventRepository, contactsManager, sessionStore);
    }

    /**
     * Static path for callers that already have resolved dependencies. Argument order must match
     * the NumberMessageViewModel constructor.
     */
    public static NumberMessageViewModel newMessageComposer(MessageRepository messageRepository,
                                                             DeviceSettings messageSender,
                                                             FileRepository fileRepository,
                                                             EventRepository eventRepository,
                                                             ContactsManager contactsManager,
                                                             ContextAwareUseCase sessionStore) {
        return new NumberMessageViewModel(messageRepository, messageSender, fileRepository,
                eventRepository, contactsManager, sessionStore);
    }

    @Override
    public NumberMessageViewModel get() {
        // Holders are read in field declaration order, once per call.
        return newMessageComposer(messageRepository.get(), messageSender.get(), fileRepository.get(),
                eventRepository.get(), contactsManager.get(), sessionStore.get());
    }
}
