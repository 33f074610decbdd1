/*
 * Sends key codes to CallAudioHandler.processVolumeButtonEvent and reads the STREAM_VOICE_CALL
 * volume from Robolectric's AudioManager after each one. At the maximum, an up key is consumed but
 * leaves the volume unchanged, and a down key lowers it by one. At zero, a down key keeps it at
 * zero. A key that is not a volume key returns false.
 */
package com.alleren.base.telephony

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import app.audio.AudioOutputAvailabilityProvider
import app.calls.AudioRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The volume keys during a call step the call stream and stop at its ends. */
@RunWith(RobolectricTestRunner::class)
class CallAudioHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val outputs = AudioOutputAvailabilityProvider(context)
    private val handler = CallAudioHandler(context, outputs, AudioRouter(context, outputs))

    /**
     * A getter, so each read asks AudioManager afresh.
     */
    private val volume get() = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL)

    @Test
    fun volumeKeysStepTheCallStreamWithinItsRange() {
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        // Flags 0 set the volume without showing any UI.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max, 0)

        // True means the key was consumed, even though the volume cannot rise past its maximum.
        assertTrue(handler.processVolumeButtonEvent(KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(max, volume)
        assertTrue(handler.processVolumeButtonEvent(KeyEvent.KEYCODE_VOLUME_DOWN))
        assertEquals(max - 1, volume)

        // Sets up the lower end: from 0, a down step must not go negative.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0)
        assertTrue(handler.processVolumeButtonEvent(KeyEvent.KEYCODE_VOLUME_DOWN))
        assertEquals(0, volume)

        // other keys are left to the screen
        assertFalse(handler.processVolumeButtonEvent(KeyEvent.KEYCODE_HEADSETHOOK))
    }
}
