/*
 * Tests GreetingRecorder with Robolectric's ShadowAudioRecord fed one constant sample value. It
 * checks that saving before recording fails and that the state moves from RECORDING to SAVED. It
 * also checks the saved file's WAV header, its data size and its first sample.
 */
package app.autoreply

import android.os.Looper
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class GreetingRecorderTest {

    /** The microphone hears a steady level of 1000; the greeting file holds it as 16-bit PCM. */
    @Test
    fun recordedGreetingIsSavedAsWav() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInBytes / 2) {
                    // Each 16-bit sample is written low byte first: 1000 is 0x03E8, so 0xE8 comes
                    // before 0x03.
                    audioData[offsetInBytes + 2 * i] = (1000 and 0xff).toByte()
                    audioData[offsetInBytes + 2 * i + 1] = (1000 shr 8).toByte()
                }
                return sizeInBytes
            }
        })
        val recorder = GreetingRecorder()
        assertFalse("nothing recorded yet", recorder.stopAndSave())

        recorder.startRecording()
        assertEquals(GreetingRecorderState.RECORDING, recorder.getState().value)
        Thread.sleep(200) // the button is held
        assertTrue(recorder.stopAndSave())
        // Runs pending main-looper tasks, so any state change posted there is applied before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GreetingRecorderState.SAVED, recorder.getState().value)

        val wav = File(recorder.getWavPath()).readBytes()
        val header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(wav, 0, 4))
        assertEquals("WAVE", String(wav, 8, 4))
        // The data chunk size is read from offset 40 of a 44-byte header. It must cover at least
        // one 2-byte sample and at most 8000 × 2 × 30 = 480000 bytes.
        val dataSize = header.getInt(40)
        assertTrue(dataSize in 2..8000 * 2 * 30)
        // Everything after the 44-byte header must be sample data, with nothing trailing.
        assertEquals(wav.size - 44, dataSize)
        // Reading the first sample little-endian must give back the 1000 the source produced.
        assertEquals(1000.toShort(), header.getShort(44))
    }
}
