/*
 * Dagger factory that assembles the phone connection from nine dependencies: context, call audio
 * handler, call client, ringtone player, notification helper, call notification receiver, CallApi,
 * dispatchers and contacts manager. get() resolves the Providers in constructor order, casts each
 * value, and hands them to provideCallSession, which only forwards them to the constructor. Four
 * of these types are the ones built by TelephonyProvider, CallManagerProvider,
 * SystemServiceProvider and ContactNotificationProvider in this package.
 */
package app.calls;

import javax.inject.Provider;

import android.content.Context;

import dispatchers.DispatchersProvider;

import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.telephony.DorvezoClient;
import com.alleren.base.telephony.CallAudioHandler;
import com.alleren.base.telephony.AllerenPhoneConnection;

import dagger.internal.Factory;

/**
 * Each get() builds a new AllerenPhoneConnection and calls all nine sources again to do so.
 */
public final class CallSessionProvider implements Factory {
    private final Provider contextProvider;
    /**
     * Despite the name, its value is cast to CallAudioHandler.
     */
    private final Provider telephonyProvider;
    /**
     * Its value is cast to the call client type.
     */
    private final Provider managerProvider;
    /**
     * Its value is cast to RingTonePlayer, which SystemServiceProvider builds. ConfigProvider
     * builds an AudioRouter instead, so binding that factory here would throw ClassCastException
     * in get().
     */
    private final Provider configProvider;
    private final Provider notificationsProvider;
    /**
     * Yields the CallNotificationReceiver.
     */
    private final Provider contactNotifierProvider;
    private final Provider apiProvider;
    /**
     * Yields the DispatchersProvider, despite the events name.
     */
    private final Provider eventsProvider;
    private final Provider contactsProvider;

    public CallSessionProvider(
            Provider contextProvider,
            Provider telephonyProvider,
            Provider managerProvider,
            Provider configProvider,
            Provider notificationsProvider,
            Provider contactNotifierProvider,
            Provider apiProvider,
            Provider eventsProvider,
            Provider contactsProvider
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
            Provider contextProvider,
            Provider telephonyProvider,
            Provider managerProvider,
            Provider configProvider,
            Provider notificationsProvider,
            Provider contactNotifierProvider,
            Provider apiProvider, Provider eventsProvider,
            Provider contactsProvider
    ) {
        return new CallSessionProvider(
                contextProvider, telephonyProvider, managerProvider, configProvider, notificationsProvider, contactNotifierProvider, apiProvider, eventsProvider, contactsProvider
        );
    }

    public static AllerenPhoneConnection provideCallSession(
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
        return new AllerenPhoneConnection(context, telephony, manager, config, notifications, contactNotifier, api, events, contacts);
    }

    @Override
    public AllerenPhoneConnection get() {
        // Arguments are evaluated left to right. A wrong binding therefore throws
        // ClassCastException at the first mismatched cast, after the earlier Providers have
        // already been called.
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
