/*
 * Opens the greeting screen through call management inside a SettingsScreenHost and works it by
 * touch: hold-to-record, Save, and play after a pause and resume. The host's injector gives call
 * management a view model factory, and gives the greeting screen its factory, recorder and
 * permission helper, all backed by the backend the assertions query. Each test sets the microphone
 * source, the RECORD_AUDIO grant, connectivity and media player behaviour it needs before
 * openGreetingScreen; a test that skips one, such as the permission test, runs without it.
 */
package com.alleren.base.number.settings

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.autoreply.GreetingRecorder
import app.autoreply.NumberComponent
import app.autoreply.NumberGreetingViewModel
import app.permission.PermissionHelper
import com.alleren.base.R
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.sharedData.SharedData
import com.alleren.base.settings.SettingsScreenHost
import dagger.android.AndroidInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import java.io.IOException

/** The greeting screen, opened from call management: a press-and-hold records from the microphone, and Save makes it the voicemail greeting. */
@RunWith(RobolectricTestRunner::class)
class GreetingScreenTest {
    private val backend = SignedInBackend()

    /**
     * Gives the greeting screen its own NumberGreetingViewModel and answers every other class with
     * a NumberComponent, both on the backend's settings repository.
     */
    private val viewModels = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            NumberGreetingViewModel::class.java -> NumberGreetingViewModel(backend.settingsRepository)
            else -> NumberComponent(backend.settingsRepository)
        } as T
    }

    private val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get().apply {
        // Call management gets only the factory through its members injector. The greeting screen
        // gets the factory, a new GreetingRecorder and a PermissionHelper over the backend's
        // contacts, set directly on its fields.
        injector = AndroidInjector { screen ->
            when (screen) {
                is NumberCallManagementFragment -> NumberCallManagementFragmentMembersInjector.injectViewModelFactory(screen, viewModels)
                is NumberGreetingFragment -> {
                    screen.factory = viewModels
                    screen.numberGreetingWavHelper = GreetingRecorder()
                    screen.permissionsHelper = PermissionHelper(backend.contacts)
                }
            }
        }
    }

    @After
    fun stop() = backend.stop()

    /**
     * Builds a single event at (0, 0) with down time 0, the current uptime as event time and no
     * meta state.
     */
    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0f, 0f, 0))

    /** The microphone hears a steady tone from here on. */
    private fun microphoneHearsATone() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        // Every read is filled in full with bytes cycling from 0 to 63, and the whole requested
        // size is returned, so each read yields as much as was asked.
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            for (i in 0 until sizeInBytes) audioData[offsetInBytes + i] = (i % 64).toByte()
            return sizeInBytes
        }
    })

    /** The device is online. */
    private fun online() {
        // Adds only the internet capability to the active network; the permission test never calls
        // this, so it opens the screen without it.
        val connectivity = backend.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /** A signed-up user's number (with that greeting, if any), its greeting screen opened from call management. */
    private fun openGreetingScreen(greeting: String? = null): PhoneNumber {
        val number = backend.signUpWithNumber()
        // The greeting is put on the number before the number is shared and shown, so the screen
        // opens with it; null leaves the number with no greeting.
        number.voicemail = greeting
        SharedData.getInstance().setNumber(number)
        host.show(NumberCallManagementFragment.newInstance(number))
        // Opens the greeting screen from call management. Idling the main looper runs the pending
        // fragment transaction before the caller looks up that screen's views.
        host.findViewById<View>(R.id.ringer_and_text_tones_item_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return number
    }

    /** The record button held for a moment and let go. */
    private fun holdToRecord(record: View) {
        // A down event, a long click and, 300 ms later, an up event; the 300 ms between the long
        // click and the release is the time the button is held.
        touch(record, MotionEvent.ACTION_DOWN)
        record.performLongClick()
        Thread.sleep(300)
        touch(record, MotionEvent.ACTION_UP)
    }

    @Test
    fun aGreetingHeldToRecordIsSavedAsTheNumbersVoicemailGreeting() {
        microphoneHearsATone()
        shadowOf(backend.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        online()
        val number = openGreetingScreen()
        assertTrue(host.shown is NumberGreetingFragment)

        val record = host.findViewById<View>(R.id.btn_record)
        val save = host.findViewById<View>(R.id.btn_save)
        holdToRecord(record)
        // Waits until Save becomes enabled after the release, which is the point the test treats
        // as a recording being ready.
        waitFor { save.isEnabled }
        assertTrue(save.isEnabled)

        save.performClick()
        // Keeps waiting while the server's greeting is null or anything other than a URL on the
        // backend.
        waitFor { backend.numberOnServer(number.id).voicemail?.startsWith(backend.url) == true }
        val greeting = backend.numberOnServer(number.id).voicemail
        assertTrue(greeting, greeting.startsWith(backend.url))
        assertEquals(greeting, backend.numbers.findById(number.id).voicemail)
    }

    @Test
    fun aGreetingWhoseAudioCantBeLoadedTakesThePleaseWaitDialogDown() {
        online()
        val greeting = "${backend.url}/greetings/gone.wav"
        // Any MediaPlayer given this URL throws the IOException, so the screen opens with a
        // greeting whose audio fails to load.
        ShadowMediaPlayer.addException(DataSource.toDataSource(greeting), IOException("not found"))
        openGreetingScreen(greeting)
        assertTrue(host.findViewById<SwitchCompat>(R.id.sw_enable_custom_greeting).isChecked)
        // The switch still shows the greeting as on, while the latest dialog is no longer showing
        // once the load has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aHoldWithoutTheMicrophonePermissionRecordsNothingAndLeavesTheGreetingOff() {
        // This test grants no microphone permission, sets no audio source and does not mark the
        // device online.
        openGreetingScreen()

        val record = host.findViewById<View>(R.id.btn_record)
        holdToRecord(record)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(host.findViewById<SwitchCompat>(R.id.sw_enable_custom_greeting).isChecked)
    }

    @Test
    fun theRecordedGreetingStillPlaysAfterTheScreenPausesAndResumes() {
        microphoneHearsATone()
        // Every media source reports a 3000 ms duration and no preparation delay, so the recorded
        // file can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        shadowOf(backend.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openGreetingScreen()

        val record = host.findViewById<View>(R.id.btn_record)
        holdToRecord(record)
        waitFor { host.findViewById<View>(R.id.btn_save).isEnabled }
        shadowOf(Looper.getMainLooper()).idle()

        // Pause and resume go through instrumentation on the host activity, so the shown greeting
        // screen passes through both before play is pressed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(host)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(host)
        val play = host.findViewById<View>(R.id.voicemail_player_play_button)
        play.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The test takes a selected play button as the sign that playback started.
        assertTrue(play.isSelected)
    }
}
