package com.alleren.base.telephony

import android.Manifest
import android.os.Looper
import app.audio.AudioOutputAvailabilityProvider
import app.calls.AudioRouter
import app.calls.CallNotificationReceiver
import app.calls.RingTonePlayer
import app.calls.SipRegistrationService
import app.cysavia.AppCysaVia
import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.core.platform.notifications.NotificationHelper
import com.alleren.base.core.platform.notifications.PushHandler
import com.alleren.base.core.util.CallStarter
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.account.AppVersionManager
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.sharedData.SharedData
import contacts.ContactsHelper
import cz.dorvezo.libsoftphone.Instance
import contacts.ContactsLocalRepository
import events.PhoneNumbersUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import start.AppStart
import java.time.Duration

/**
 * The calling stack as the graph builds it (CallSessionProvider's parts) for a user who then signs
 * in and syncs on this device (the first sync's end makes the connection register), with the
 * microphone allowed and a network up; the call screen's view model collects the call's states
 * into [states]. [close] takes the connection off the event bus, which outlives the test.
 */
class CallingStack(val backend: SignedInBackend, val user: SignedInBackend.User) {
    companion object {
        /** Before a test's calling stack is built: no softphone client or connection of an earlier test is left to take its events. */
        fun forgetEarlierTests() {
            // the softphone stand-in's state is static like the engine's: a client of an earlier test may hold it
            // (a null preferences makes the new client start the engine afresh)
            Instance.preferences = null
            // the event bus outlives the test too: connections that earlier tests (or the app's graph) left on it
            // would take this test's number events and register their own clients
            EventBus.getDefault().let { bus ->
                val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>
                subscribers.keys.filterIsInstance<AllerenPhoneConnection>().forEach { bus.unregister(it) }
            }
        }

        /**
         * Runs the main looper, its clock moving on (the softphone's call steps are delayed posts), until
         * the condition holds (the call's work also hops to io and back).
         */
        fun waitFor(done: () -> Boolean) {
            for (i in 0 until 600) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
                if (done()) return
                Thread.sleep(25)
            }
            throw AssertionError("timed out")
        }
    }

    init {
        forgetEarlierTests()
        with(backend) {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            AppStart.online(app)
        }
    }

    private val app = backend.app
    val notifications = NotificationHelper(app, backend.contacts, backend.numbers, ContactsLocalRepository(backend.numbers, backend.contacts),
        ContactsHelper(app), PushHandler { _, _, _ -> })
    val callNotifications = CallNotificationReceiver(app, backend.contacts, notifications, backend.dispatchers)
    private val callApi = AppCysaVia(backend.contacts, backend.numbers, backend.accountManager)
    val sip = SipRegistrationService(user.api, backend.dispatchers, AccountsDBTransaction(backend.session), backend.accountManager, backend.numbers)
    private val availability = AudioOutputAvailabilityProvider(app)
    val phone = AllerenPhoneConnection(app, CallAudioHandler(app, availability, AudioRouter(app, availability)),
        DorvezoClient(app, callApi, callNotifications, sip, backend.dispatchers), RingTonePlayer(app), notifications, callNotifications,
        callApi, backend.dispatchers, backend.contacts)
    val screen = CallScreenViewModel(phone, SharedData.getInstance(), backend.numbers, backend.dispatchers, backend.contacts)
    val states = ArrayList<CallState>().also { states ->
        screen.callState.observeForever { states.add(it) }
        screen.startCollecting()
    }
    val starter = CallStarter(app, backend.accountManager, AppOptions(app.getSharedPreferences("options", 0)), backend.numbers,
        notifications, phone, backend.contacts, AppVersionManager())

    init {
        user.signInAndSync()
        // the end of the first sync, as InitialSyncWorker announces it: the connection registers
        EventBus.getDefault().post(PhoneNumbersUpdatedEvent())
    }

    /** The connection leaves the event bus (which outlives the test) and the softphone stand-in starts afresh. */
    fun close() {
        EventBus.getDefault().unregister(phone)
        Instance.preferences = null
    }

    /** [CallingStack.Companion.waitFor], from a test's calling stack. */
    fun waitFor(done: () -> Boolean) = Companion.waitFor(done)
}
