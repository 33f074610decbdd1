package com.alleren.base.core.platform.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.alleren.base.core.app.Destination
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.telephony.CallingStack
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.Push

/** A call's push rings the user's number; nobody answers within the ring time, and the missed call is shown, opening the number's calls. */
@RunWith(RobolectricTestRunner::class)
class MissedCallPushTest {
    private val backend = SignedInBackend()
    /**
     * Stays null until the test body builds its stack, and stop skips the close in that case.
     */
    private var calls: CallingStack? = null

    @After
    fun stop() {
        calls?.close()
        backend.stop()
    }

    @Test
    fun aCallNobodyAnswersBecomesAMissedCall() = with(CallingStack(backend, backend.User("missed@example.org")).also { calls = it }) {
        shadowOf(backend.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        waitFor { sip.isRegistered }
        // the app's messaging service, injected as the graph's NotificationServiceInjector does
        val injector = AndroidInjector.Factory<NotificationService> { service ->
            AndroidInjector<NotificationService> {
                NotificationServiceMembersInjector.injectAccountManager(service, backend.accountManager)
                NotificationServiceMembersInjector.injectNotificationHelper(service, notifications)
                NotificationServiceMembersInjector.injectCallManager(service, phone)
                NotificationServiceMembersInjector.injectSyncManager(service, backend.syncManager)
            }
        }
        // The map holds a factory for NotificationService only, so the service that the push
        // creates is filled from this stack's phone and notification helper instead of the app
        // graph's.
        backend.app.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(NotificationService::class.java to Provider { injector }), emptyMap())
        // calleeNumber is the user's number, so the push rings the phone that waitFor just saw
        // registered.
        Push.deliver(backend.app, mapOf("data.type" to "Call", "callerNumber" to CALLER, "calleeNumber" to user.number))
        waitFor { phone.isInActiveCall() }

        // the ring time (30 s) passes unanswered: the clock moves on a second at a time
        val posted = { shadowOf(backend.app.getSystemService(NotificationManager::class.java)).allNotifications }
        val missedCalls = { posted().filter { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.startsWith("Missed call") == true } }
        // There are at most 120 one-second steps, four times the 30-second ring time. A call that
        // never turns missed ends the loop, and single() below then fails instead of the test
        // hanging. The 25 ms sleep gives background threads time to act between steps.
        for (second in 0 until 120) {
            if (missedCalls().isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(25)
        }
        val missed = missedCalls().single()
        // 555-0177 is the local part of CALLER, +12125550177, written with a dash, so the check
        // holds whatever prefix the formatting adds.
        assertTrue(missed.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("555-0177"))
        val opens = shadowOf(missed.contentIntent).savedIntent
        assertEquals(Destination.NUMBER_CALLS, opens.getSerializableExtra("XTRAS_ITEM"))
        // Here user.number is a plain string, the same one sent as calleeNumber.
        assertEquals(user.number, opens.getStringExtra("XTRAS_NUMBER"))
        assertEquals(CALLER, opens.getStringExtra("XTRAS_OTHER_NUMBER"))
    }

    private companion object {
        const val CALLER = "+12125550177"
    }
}
