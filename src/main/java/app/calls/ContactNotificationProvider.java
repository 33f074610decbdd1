/*
 * Dagger factory for CallNotificationReceiver. Every get() calls its four Providers in order,
 * casts their values to Context, ContactsManager, NotificationHelper and DispatchersProvider, and
 * builds a new receiver through provideContactNotifier. The receiver type is one of the nine
 * inputs CallSessionProvider casts and one of the five CallManagerProvider casts.
 */
package app.calls;

import javax.inject.Provider;

import android.content.Context;

import dispatchers.DispatchersProvider;

import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.repository.contacts.ContactsManager;

import dagger.internal.Factory;

public final class ContactNotificationProvider implements Factory {
    private final Provider contextProvider;
    /**
     * Yields the ContactsManager, passed second to the receiver.
     */
    private final Provider managerProvider;
    private final Provider notificationsProvider;
    /**
     * Yields the DispatchersProvider, despite the events name.
     */
    private final Provider eventsProvider;

    public ContactNotificationProvider(Provider contextProvider,
                                       Provider managerProvider,
                                       Provider notificationsProvider,
                                       Provider eventsProvider) {
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
        this.notificationsProvider = notificationsProvider;
        this.eventsProvider = eventsProvider;
    }

    public static ContactNotificationProvider create(Provider contextProvider,
                                                     Provider managerProvider,
                                                     Provider notificationsProvider,
                                                     Provider eventsProvider) {
        return new ContactNotificationProvider(contextProvider, managerProvider, notificationsProvider, eventsProvider);
    }

    /**
     * No null checks and no caching, so calling it twice gives two separate receivers.
     */
    public static CallNotificationReceiver provideContactNotifier(
            Context context,
            ContactsManager manager,
            NotificationHelper notificationHelper,
            DispatchersProvider dispatchers
    ) {
        return new CallNotificationReceiver(context, manager, notificationHelper, dispatchers);
    }

    @Override
    public CallNotificationReceiver get() {
        // A Provider bound to the wrong type fails here with ClassCastException.
        return provideContactNotifier(
                (Context) contextProvider.get(),
                (ContactsManager) managerProvider.get(),
                (NotificationHelper) notificationsProvider.get(),
                (DispatchersProvider) eventsProvider.get()
        );
    }
}
