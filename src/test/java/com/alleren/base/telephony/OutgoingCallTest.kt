package com.alleren.base.telephony

import app.calls.ActiveAudioOutputDestination
import app.calls.AudioRoute2
import com.alleren.base.R
import com.alleren.base.repository.SignedInBackend
import cz.dorvezo.libsoftphone.Instance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Dialing from a number: CallStarter's checks, the softphone (stand-in) registering with the
 * server's SIP credentials and placing the call, the call screen's states from its flow, and the
 * call screen's controls during the call.
 */
@RunWith(RobolectricTestRunner::class)
class OutgoingCallTest {
    private val backend = SignedInBackend()
    private lateinit var calls: CallingStack

    @After
    fun stop() {
        calls.close()
        backend.stop()
    }

    private fun calling() = CallingStack(backend, backend.User("alice@example.org")).also { calls = it }

    private fun warningMessage(): String? =
        shadowOf(backend.app).nextStartedActivity.getBundleExtra("XTRAS_EXTRA_DATA")!!.getString("XTRAS_MESSAGE")

    @Test
    fun aDialledNumberGoesThroughTheCallScreenStatesAndAnInvalidOneIsRefused() = with(calling()) {
        val number = backend.numbers.getNumbersList().single()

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
        val number = backend.numbers.getNumbersList().single().apply { expiresAt = System.currentTimeMillis() - 1000 }
        starter.placeCall(number, "+14155550170")
        assertEquals(backend.app.getString(R.string.dialog_message_expired_number), warningMessage())
        assertTrue(states.isEmpty())
    }

    /** What the call screen's mute, speaker and keypad buttons call on the connection during a call, and the device's audio route. */
    @Test
    fun muteSpeakerAndKeypadActOnTheCallInProgress() = with(calling()) {
        starter.placeCall(backend.numbers.getNumbersList().single(), "+14155550170")
        waitFor { states.any { it is CallState.CallOngoing } }
        val routes = ArrayList<ActiveAudioOutputDestination>()
        phone.activeAudioDestination.observeForever { routes.add(it) }

        phone.setMuted(true)
        assertTrue(phone.isMuted())
        phone.updateAudioOutputDestination(AudioRoute2.PHONE_SPEAKER)
        waitFor { routes.lastOrNull()?.audioOutputType == AudioRoute2.PHONE_SPEAKER }
        // the SDK's audio route manager moved the device's call audio
        val audio = backend.app.getSystemService(android.media.AudioManager::class.java)
        assertEquals(android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audio.communicationDevice?.type)
        phone.sendDtmf("7")
        assertEquals('7', Instance.Audio.getDtmf())

        phone.setMuted(false)
        assertFalse(phone.isMuted())
        phone.updateAudioOutputDestination(AudioRoute2.PHONE)
        waitFor { routes.last().audioOutputType == AudioRoute2.PHONE }
        assertEquals(android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, audio.communicationDevice?.type)
        phone.hangupCall()
        waitFor { states.last() == CallState.Closing }
    }
}
