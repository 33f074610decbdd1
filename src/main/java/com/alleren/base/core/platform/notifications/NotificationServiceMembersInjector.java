/*
 * Static setters, one per dependency, each assigning a single field of an existing
 * NotificationService. The private constructor leaves only the static methods in use. Several
 * names differ from what they set: injectNotificationRepository stores a TokenRegistrar as
 * tokenRegistrar, and injectNotificationHelper fills messageHandler. The calls need no order and
 * nothing checks for null, so each field stays unset until its own setter runs.
 */
package com.alleren.base.core.platform.notifications;

import android.content.SharedPreferences;

import app.promotions.AppRaterPrefs;
import app.ratings.NativeRateAppRepository;
import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.telephony.AllerenPhoneConnection;

/** Sets NotificationService's injected fields (protected, in this package) for the dependency graph. */
public final class NotificationServiceMembersInjector {
    private NotificationServiceMembersInjector() {
    }

    public static void injectAccountManager(NotificationService instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectSharedPreferences(NotificationService instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    /**
     * The method is named for a repository but takes the TokenRegistrar.
     */
    public static void injectNotificationRepository(NotificationService instance, TokenRegistrar tokenRegistrar) {
        instance.tokenRegistrar = tokenRegistrar;
    }

    public static void injectCallManager(NotificationService instance, AllerenPhoneConnection callManager) {
        instance.callManager = callManager;
    }

    public static void injectSyncManager(NotificationService instance, SyncManager syncManager) {
        instance.syncManager = syncManager;
    }

    public static void injectContactsManager(NotificationService instance, ContactsManager contactsManager) {
        instance.contactsManager = contactsManager;
    }

    public static void injectNotificationHelper(NotificationService instance, NotificationHelper messageHandler) {
        instance.messageHandler = messageHandler;
    }

    /**
     * AppRaterPrefs is stored as ratingPrompt.
     */
    public static void injectRatingPrompt(NotificationService instance, AppRaterPrefs ratingPrompt) {
        instance.ratingPrompt = ratingPrompt;
    }

    /**
     * NativeRateAppRepository is stored as nativeRatingPrompt, next to ratingPrompt.
     */
    public static void injectNativeRatingPrompt(NotificationService instance, NativeRateAppRepository nativeRatingPrompt) {
        instance.nativeRatingPrompt = nativeRatingPrompt;
    }
}
