package com.alleren.base.number.messaging

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.alleren.base.R
import com.alleren.base.number.messaging.SignedInHome.Companion.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The thread's compose records a voice clip with the microphone (stand-in: start.DeviceMicrophone) and sends it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VoiceClipTest : SignedInHomeTest() {
    @Test
    fun aVoiceClipHeldOnTheMicIsRecordedAndSent() {
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val thread = user.openThread("+13125550162")
        val mic = thread.findViewById<View>(R.id.llRecordVoiceMessage)
        val at = IntArray(2).also { mic.getLocationInWindow(it) }
        val x = at[0] + mic.width / 2f
        val y = at[1] + mic.height / 2f
        // a finger held on the mic for two seconds, through the window as a finger's touch goes
        mic.rootView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        mic.rootView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        waitFor { user.sentOnServer().contains("/media/") }
        assertTrue(user.sentOnServer().contains("/media/"))
        // what was sent is the microphone's recording, in the file the app's recorder named
        val clip = user.app.cacheDir.listFiles { f -> f.name.startsWith("audio_") }!!.single()
        assertEquals("RIFF", String(clip.readBytes().copyOf(4)))
    }
}
