/*
 * Checks an incoming call from push to hang-up or decline: ringing() builds a CallingStack for a
 * signed-in user, waits for SIP registration, delivers a push naming the caller and the user's own
 * number, and waits for both an incoming state and a posted notification. Each test then drives
 * the call through phone, or through the decline broadcast. It reads the outcome from the recorded
 * states and the shadow notification manager. stop() needs calls, so every test must go through
 * ringing() first.
 */
package com.alleren.base.telephony

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import com.alleren.base.R
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.contacts.Contact
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A call to the user's number arrives as the server's push: the connection rings, the incoming-call
 * notification is shown, and the call is answered as the call screen does or declined from the
 * notification.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
    private val backend = SignedInBackend()
    /**
     * Set only inside ringing(); if a test never calls it, stop() fails on the uninitialized
     * property.
     */
    private lateinit var calls: CallingStack

    @After
    fun stop() {
        // The stack is closed while the backend it was built on is still running.
        calls.close()
        backend.stop()
    }

    private fun ringing(): CallingStack = CallingStack(backend, backend.User("carol@example.org")).also { stack ->
        calls = stack
        // Granted before the push is handled, since the wait below needs a notification to be
        // posted.
        shadowOf(backend.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        with(stack) {
            // The push is delivered only after the SIP client reports it is registered.
            waitFor { sip.isRegistered }
            phone.handleMessage(RemoteMessage(bundleOf("callerNumber" to CALLER, "calleeNumber" to user.number)))
            // The state and the notification can arrive in either order, so the wait checks for
            // both.
            waitFor { states.any { it is CallState.CallInitiatedIncoming } && notification() != null }
        }
    }

    /**
     * Null means no notification is shown; the tests wait on that to see the notification removed.
     */
    private fun notification() = shadowOf(backend.app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull()

    @Test
    fun anIncomingCallRingsWithANotificationAndIsAnswered() = with(ringing()) {
        val incoming = states.last { it is CallState.CallInitiatedIncoming } as CallState.CallInitiatedIncoming
        assertEquals(CALLER, incoming.screenInfo.otherNumber)
        assertTrue(phone.isInActiveCall())
        val shown = notification()!!
        // The expected title is built from the contact lookup for CALLER, falling back to a
        // formatted number or unknown, as the notification does.
        assertEquals(backend.app.getString(R.string.notification_incoming_phone_call_title,
            Contact.getNameOrFormattedPhoneNumberOrUnknown(backend.contacts.findContact(CALLER))), shown.extras.getString("android.title"))
        // tapping it opens the call screen for this call
        assertEquals(CallActivity::class.java.name, shadowOf(shown.fullScreenIntent).savedIntent.component!!.className)

        phone.acceptConnection()
        waitFor { states.last() is CallState.CallOngoing }
        assertEquals(CALLER, (states.last() as CallState.CallOngoing).screenInfo.otherNumber)
        // Answering the call removes the incoming-call notification.
        waitFor { notification() == null }

        phone.hangupCall()
        // Closing alone is not enough; the connection must also report no active call.
        waitFor { states.last() == CallState.Closing && !phone.isInActiveCall() }
    }

    @Test
    fun declineFromTheNotificationEndsTheCall() = with(ringing()) {
        // the notification's decline button
        backend.app.sendBroadcast(Intent("com.alleren.base.data.services.action.REJECT"))
        // Declining must close the call, end the connection and remove the notification.
        waitFor { states.last() == CallState.Closing && !phone.isInActiveCall() && notification() == null }
        // A declined call never reaches the ongoing state.
        assertFalse(states.any { it is CallState.CallOngoing })
    }

    private companion object {
        const val CALLER = "+14155550170"
    }
}
