/*
 * Records a greeting with GreetingRecorder from an audio source fed with fixed bytes. It then
 * saves the greeting through NumberGreetingViewModel, as the greeting screen does, and checks that
 * the server and the local numbers store hold the same uploaded URL. The source is set before
 * startRecording, and stopAndSave has to succeed before getWavPath is handed to the save.
 */
package com.alleren.base.number.settings

import app.autoreply.GreetingRecorder
import app.autoreply.NumberGreetingViewModel
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.FetchResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord

/** A greeting recorded from the microphone stand-in and saved as NumberGreetingFragment saves it. */
@RunWith(RobolectricTestRunner::class)
class GreetingSaveTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun recordedGreetingIsUploadedAndSetAsTheVoicemailGreeting() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Each read is filled with a repeating ramp in which byte i gets i % 64, so a
                // 100-byte read is 0..63 followed by 0..35. The full requested size is reported as
                // read.
                for (i in 0 until sizeInBytes) audioData[offsetInBytes + i] = (i % 64).toByte()
                return sizeInBytes
            }
        })
        val number = backend.signUpWithNumber()
        val recorder = GreetingRecorder()
        recorder.startRecording()
        // Lets the recorder run for about 200 ms of wall time before it is stopped.
        Thread.sleep(200)
        assertTrue(recorder.stopAndSave())

        val viewModel = NumberGreetingViewModel(backend.settingsRepository)
        viewModel.getGreetingState().observeForever { }
        viewModel.saveGreeting(number, recorder.getWavPath())
        // The wait ends on ERROR as well as SUCCESS, so a failed upload stops it and the assertion
        // below reports which state was reached.
        waitFor { viewModel.getGreetingState().value?.state.let { it == FetchResource.State.SUCCESS || it == FetchResource.State.ERROR } }

        assertEquals(FetchResource.State.SUCCESS, viewModel.getGreetingState().value!!.state)
        val greeting = backend.numberOnServer(number.id).voicemail
        assertTrue(greeting, greeting.startsWith(backend.url))
        // The number in the local store has to carry the same URL the server holds.
        assertEquals(greeting, backend.numbers.findById(number.id).voicemail)
    }
}
