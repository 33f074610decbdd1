/*
 * Static setters, one per dependency, each writing a single field of a NotificationIntentProcessor
 * that already exists. The private constructor leaves only the static methods in use. The method
 * names differ from the field names: injectNotificationHelper fills messageManager,
 * injectCallStarter fills callbackHandler, and injectSettings fills replyHandler. Nothing orders
 * the calls or checks for null, so a field stays unset until its setter runs.
 */
package com.alleren.base.core.platform.notifications;

import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.events.EventRepository;
import com.alleren.base.telephony.AllerenPhoneConnection;

/** Sets NotificationIntentProcessor's injected fields (package-private, in this package) for the dependency graph. */
public final class NotificationIntentProcessorMembersInjector {
    private NotificationIntentProcessorMembersInjector() {
    }

    public static void injectNotificationHelper(NotificationIntentProcessor instance, NotificationHelper messageManager) {
        instance.messageManager = messageManager;
    }

    public static void injectCallManager(NotificationIntentProcessor instance, AllerenPhoneConnection callManager) {
        instance.callManager = callManager;
    }

    public static void injectCallStarter(NotificationIntentProcessor instance, CallStarter callbackHandler) {
        instance.callbackHandler = callbackHandler;
    }

    /**
     * The DeviceSettings type is written with its full package because it is not imported, and it
     * is stored as replyHandler.
     */
    public static void injectSettings(NotificationIntentProcessor instance, sending.DeviceSettings replyHandler) {
        instance.replyHandler = replyHandler;
    }

    public static void injectEventRepository(NotificationIntentProcessor instance, EventRepository eventRepository) {
        instance.eventRepository = eventRepository;
    }

    public static void injectNumbersDBTransaction(NotificationIntentProcessor instance, NumbersDBTransaction numbersTransaction) {
        instance.numbersTransaction = numbersTransaction;
    }

    /**
     * The scheduler of per-number expiry work is stored under the name jobDispatcher.
     */
    public static void injectJobDispatcher(NotificationIntentProcessor instance, NumberStatusWorkManagement jobDispatcher) {
        instance.jobDispatcher = jobDispatcher;
    }
}
