/*
 * Checks that EmergencyDialer hands a number to the device's dialer only when the remote flag
 * under KEY is on and the number is an emergency one. nativeDialerForEmergency sets or clears the
 * system property and then calls fetchAndActivate. The teardown turns the flag off before stopping
 * the backend.
 */
package com.alleren.base.number.calls

import android.content.Intent
import com.alleren.base.core.util.EmergencyDialer
import com.alleren.base.repository.SignedInBackend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The dial pad's emergency check (DialerFragment.placeCall hands every number to it first): with the
 * remote setting on, an emergency number goes to the device's own dialer and the app places no call.
 */
@RunWith(RobolectricTestRunner::class)
class EmergencyDialTest {
    private val backend = SignedInBackend()
    private val dialer = EmergencyDialer(backend.app, backend.settings, backend.analytics)

    private fun nativeDialerForEmergency(on: Boolean) {
        // System properties live for the whole JVM, so the value set here stays for later tests
        // until it is cleared.
        if (on) System.setProperty(KEY, "true") else System.clearProperty(KEY)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @After
    fun stop() {
        // Clears the flag so a later test in the same JVM starts with it off.
        nativeDialerForEmergency(false)
        backend.stop()
    }

    @Test
    fun anEmergencyNumberGoesToTheDevicesDialerOnlyWithTheSettingOn() {
        // With the flag off, even "911" returns false and starts no activity.
        assertFalse(dialer.dialEmergencyNumber("911"))
        assertNull(shadowOf(backend.app).nextStartedActivity)

        nativeDialerForEmergency(true)
        // With the flag on, an ordinary number still returns false and nothing is started.
        assertFalse(dialer.dialEmergencyNumber("4155550170"))
        assertNull(shadowOf(backend.app).nextStartedActivity)
        assertTrue(dialer.dialEmergencyNumber("911"))
        val dial = shadowOf(backend.app).nextStartedActivity
        // ACTION_DIAL opens the dialer with the number filled in, and the call itself is left to
        // the user.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
    }

    private companion object {
        const val KEY = "remoteconfig.native_dialer_for_emergency"
    }
}
