package app.calls;

import Cc.a_2;

import android.content.Context;

import app.coroutines.DispatchersProvider;

import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.telephony.DorvezoClient;
import com.alleren.base.telephony.CallAudioHandler;
import com.alleren.base.telephony.PhoneConnection;

import hc.d_2;

/**
 * Each get() builds a new PhoneConnection and calls all nine sources again to do so.
 */
public final class CallSessionProvider implements d_2 {
    private final a_2 contextProvider;
    private final a_2 telephonyProvider;
    private final a_2 managerProvider;
    private final a_2 configProvider;
    private final a_2 notificationsProvider;
    private final a_2 contactNotifierProvider;
    private final a_2 apiProvider;
    private final a_2 eventsProvider;
    private final a_2 contactsProvider;

    /**
     * Nine sources of one type: the order must match get(), since a swap compiles and fails only
     * at the casts.
     */
    public CallSessionProvider(
            a_2 contextProvider,
            a_2 telephonyProvider,
            a_2 managerProvider,
            a_2 configProvider,
            a_2 notificationsProvider,
            a_2 contactNotifierProvider,
            a_2 apiProvider,
            a_2 eventsProvider,
            a_2 contactsProvider
    ) {
        this.contextProvider = contextProvider;
        this.telephonyProvider = telephonyProvider;
        this.managerProvider = managerProvider;
        this.configProvider = configProvider;
        this.notificationsProvider = notificationsProvider;
        this.contactNotifierProvider = contactNotifierProvider;
        this.apiProvider = apiProvider;
        this.eventsProvider = eventsProvider;
        this.contactsProvider = contactsProvider;
    }

    public static CallSessionProvider create(
            a_2 contextProvider,
            a_2 telephonyProvider,
            a_2 managerProvider,
            a_2 configProvider,
            a_2 notificationsProvider,
            a_2 contactNotifierProvider,
            a_2 apiProvider, a_2 eventsProvider,
            a_2 contactsProvider
    ) {
        return new CallSessionProvider(
                contextProvider, telephonyProvider, managerProvider, configProvider, notificationsProvider, contactNotifierProvider, apiProvider, eventsProvider, contactsProvider
        );
    }

    public static PhoneConnection provideCallSession(
            Context context,
            CallAudioHandler telephony,
            DorvezoClient manager,
            RingTonePlayer config,
            NotificationHelper notifications,
            CallNotificationReceiver contactNotifier,
            CallApi api,
            DispatchersProvider events,
            ContactsManager contacts
    ) {
        return new PhoneConnection(context, telephony, manager, config, notifications, contactNotifier, api, events, contacts);
    }

    @Override
    public PhoneConnection get() {
        // configProvider yields the RingTonePlayer, contactNotifierProvider the
        // CallNotificationReceiver and eventsProvider the DispatchersProvider. Sources are read
        // left to right, so one failing stops the later ones from being asked.
        return provideCallSession(
                (Context) contextProvider.get(),
                (CallAudioHandler) telephonyProvider.get(),
                (DorvezoClient) managerProvider.get(),
                (RingTonePlayer) configProvider.get(),
                (NotificationHelper) notificationsProvider.get(),
                (CallNotificationReceiver) contactNotifierProvider.get(),
                (CallApi) apiProvider.get(),
                (DispatchersProvider) eventsProvider.get(),
                (ContactsManager) contactsProvider.get()
        );
    }
}
