package com.alleren.base.core.platform.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.audio.AudioOutputAvailabilityProvider
import app.calls.AudioRouter
import app.calls.CallNotificationReceiver
import app.calls.RingTonePlayer
import app.calls.SipRegistrationService
import app.cysavia.AppCysaVia
import com.alleren.base.home.MainActivity
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.telephony.AllerenPhoneConnection
import com.alleren.base.telephony.CallAudioHandler
import com.alleren.base.telephony.DorvezoClient
import contacts.ContactsHelper
import contacts.ContactsLocalRepository
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Push

/** A push, sent through the push service (start.Push) and the FCM library, reaches NotificationService and becomes a notification that opens its screen. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    /** Sends the push and runs the app's messaging service on it, injected as the graph's NotificationServiceInjector does. */
    private fun push(data: Map<String, String>): List<Notification> = with(backend) {
        // The channels are created on every push call, before anything is posted.
        NotificationHelper.createNotificationChannels(app)
        val notifications = NotificationHelper(app, contacts, numbers, ContactsLocalRepository(numbers, contacts), ContactsHelper(app)) { _, _, _ -> }
        val callNotifications = CallNotificationReceiver(app, contacts, notifications, dispatchers)
        val callApi = AppCysaVia(contacts, numbers, accountManager)
        val sip = SipRegistrationService(api, dispatchers, AccountsDBTransaction(session), accountManager, numbers)
        val availability = AudioOutputAvailabilityProvider(app)
        // The phone connection is built only because NotificationService takes a call manager;
        // none of these tests sends a call push.
        val phone = AllerenPhoneConnection(app, CallAudioHandler(app, availability, AudioRouter(app, availability)),
            DorvezoClient(app, callApi, callNotifications, sip, dispatchers), RingTonePlayer(app), notifications, callNotifications,
            callApi, dispatchers, contacts)
        val injector = AndroidInjector.Factory<NotificationService> { service ->
            AndroidInjector<NotificationService> {
                NotificationServiceMembersInjector.injectAccountManager(service, accountManager)
                NotificationServiceMembersInjector.injectNotificationHelper(service, notifications)
                NotificationServiceMembersInjector.injectCallManager(service, phone)
                NotificationServiceMembersInjector.injectSyncManager(service, syncManager)
            }
        }
        // This replaces the app's injector with a map holding NotificationService alone, so the
        // service instance that start.Push creates receives the objects built above.
        app.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(NotificationService::class.java to Provider { injector }), emptyMap())

        // deliver runs only after the injector is set, so the service's fields come from this
        // call's objects.
        Push.deliver(app, data)
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    }

    @Test
    fun aMessagePushIsShownAndOpensTheAppOnItsLink() {
        // ^u carries the push's link, an https one here. The tap still opens MainActivity, and
        // data.id comes back as the XTRAS_NA_ID extra.
        val shown = push(mapOf("data.type" to "Message", "data.text" to "Your number was renewed", "data.id" to "n7", "^u" to "https://app.example/renewal"))
        val notification = shown.single()
        assertEquals("Your number was renewed", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals("n7", opens.getStringExtra("XTRAS_NA_ID"))
    }

    @Test
    fun aDeepLinkPushOpensItsScreenThroughTheLink() {
        val notification = push(mapOf("data.type" to "Message", "data.text" to "Set a new password", "^u" to "alleren://reset_password?token=t1")).single()
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opens.action)
        assertEquals("alleren://reset_password?token=t1", opens.dataString)
    }

    @Test
    fun aPushOfAnUnknownTypeShowsNothing() {
        // The type is matched by case: "message" in lower case is not "Message", and no
        // notification is recorded.
        assertTrue(push(mapOf("data.type" to "message", "data.text" to "lower-case type")).isEmpty())
    }
}
