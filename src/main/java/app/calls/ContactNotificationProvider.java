package app.calls;

import Cc.a_2;

import android.content.Context;

import app.coroutines.DispatchersProvider;

import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.repository.contacts.ContactsManager;

import hc.d_2;

/**
 * Each get() builds a new CallNotificationReceiver, and no instance is kept between calls.
 */
public final class ContactNotificationProvider implements d_2 {
    private final a_2 contextProvider;
    private final a_2 managerProvider;
    private final a_2 notificationsProvider;
    private final a_2 eventsProvider;

    /**
     * All four sources share one type, so swapping two still compiles and fails only at the casts
     * in get().
     */
    public ContactNotificationProvider(a_2 contextProvider,
                                       a_2 managerProvider,
                                       a_2 notificationsProvider,
                                       a_2 eventsProvider) {
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
        this.notificationsProvider = notificationsProvider;
        this.eventsProvider = eventsProvider;
    }

    public static ContactNotificationProvider create(a_2 contextProvider,
                                                     a_2 managerProvider,
                                                     a_2 notificationsProvider,
                                                     a_2 eventsProvider) {
        return new ContactNotificationProvider(contextProvider, managerProvider, notificationsProvider, eventsProvider);
    }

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
        // Arguments must follow the constructor order: context, contacts, notifications,
        // dispatchers. eventsProvider must yield a DispatchersProvider, or the cast fails when
        // get() runs rather than at create().
        return provideContactNotifier(
                (Context) contextProvider.get(),
                (ContactsManager) managerProvider.get(),
                (NotificationHelper) notificationsProvider.get(),
                (DispatchersProvider) eventsProvider.get()
        );
    }
}
