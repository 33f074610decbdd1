package com.alleren.base.telephony

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.audio.AudioOutputAvailabilityProvider
import app.calls.AudioRouter
import app.calls.CallNotificationReceiver
import app.calls.CallsBackend
import app.calls.RingTonePlayer
import app.calls.SipRegistrationService
import app.cysavia.AppCysaVia
import com.alleren.base.R
import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.core.platform.notifications.NotificationHelper
import com.alleren.base.core.platform.notifications.PushHandler
import com.alleren.base.core.util.CallStarter
import com.alleren.base.repository.account.AppVersionManager
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.sharedData.SharedData
import contacts.ContactsHelper
import contacts.ContactsLocalRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Dialing from a number: CallStarter's checks, the softphone (stand-in) registering with the
 * server's SIP credentials and placing the call, and the call screen's states from its flow.
 */
@RunWith(RobolectricTestRunner::class)
class OutgoingCallTest {
    private val backend = CallsBackend()

    @After
    fun stop() = backend.stop()

    private class Calling(val starter: CallStarter, val phone: AllerenPhoneConnection, val sip: SipRegistrationService,
                          val states: List<CallState>)

    /** The calling stack as the graph builds it, for a signed-in account; the screen's states are recorded. */
    private fun calling(): Calling = with(backend) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val alice = User("alice@example.org")
        alice.signInAndSync()

        val notifications = NotificationHelper(app, contacts, numbersDb, ContactsLocalRepository(numbersDb, contacts), ContactsHelper(app),
            PushHandler { _, _, _ -> })
        val callNotifications = CallNotificationReceiver(app, contacts, notifications, dispatchers)
        val callApi = AppCysaVia(contacts, numbersDb, accounts)
        val sip = SipRegistrationService(alice.api, dispatchers, AccountsDBTransaction(session), accounts, numbersDb)
        val client = DorvezoClient(app, callApi, callNotifications, sip, dispatchers)
        val availability = AudioOutputAvailabilityProvider(app)
        val phone = AllerenPhoneConnection(app, CallAudioHandler(app, availability, AudioRouter(app, availability)), client,
            RingTonePlayer(app), notifications, callNotifications, callApi, dispatchers, contacts)
        val screen = CallScreenViewModel(phone, SharedData.getInstance(), numbersDb, dispatchers, contacts)
        val states = ArrayList<CallState>()
        screen.callState.observeForever { states.add(it) }
        screen.startCollecting()
        val starter = CallStarter(app, accounts, AppOptions(app.getSharedPreferences("options", 0)), numbersDb, notifications, phone,
            contacts, AppVersionManager())
        Calling(starter, phone, sip, states)
    }

    private fun warningMessage(): String? =
        shadowOf(backend.app).nextStartedActivity.getBundleExtra("XTRAS_EXTRA_DATA")!!.getString("XTRAS_MESSAGE")

    @Test
    fun aDialledNumberGoesThroughTheCallScreenStatesAndAnInvalidOneIsRefused() = with(calling()) {
        val number = backend.numbersDb.getNumbersList().single()

        // a number that doesn't parse (one digit) is refused with a warning, and no call starts
        starter.placeCall(number, "5")
        assertEquals(backend.app.getString(R.string.invalid_phone_number), warningMessage())
        assertTrue(states.isEmpty())

        starter.placeCall(number, "+14155550170")
        waitFor { states.any { it is CallState.CallOngoing } }
        assertTrue(states.first() is CallState.CallInitiatedOrInitiatingOutgoing)
        val ongoing = states.last() as CallState.CallOngoing
        assertEquals("+14155550170", ongoing.screenInfo.otherNumber)
        assertTrue(sip.isRegistered)

        phone.hangupCall()
        waitFor { states.last() == CallState.Closing }
    }

    @Test
    fun anExpiredNumberPlacesNoCall() = with(calling()) {
        val number = backend.numbersDb.getNumbersList().single().apply { expiresAt = System.currentTimeMillis() - 1000 }
        starter.placeCall(number, "+14155550170")
        assertEquals(backend.app.getString(R.string.dialog_message_expired_number), warningMessage())
        assertTrue(states.isEmpty())
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
