/*
 * Opens CallActivity the way the app does, then drives its option cards against a CallingStack. A
 * placed call opens it through the activity start it triggers, and an incoming call through the
 * full-screen intent of its notification. stack() builds the calling stack and installs an
 * injector that fills CallActivity by hand with that stack's connection and the backend's parts.
 * It returns only after SIP registration. Call steps run as delayed main-looper posts and
 * background hops, so tests wait with waitFor rather than asserting straight after a click.
 */
package com.alleren.base.telephony

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.calls.AudioRoute2
import app.permission.PermissionHelper
import com.alleren.base.R
import com.alleren.base.core.app.BaseActivityInjector
import com.alleren.base.home.MainActivity
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.sharedData.SharedData
import com.google.firebase.messaging.RemoteMessage
import cz.dorvezo.libsoftphone.Instance
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The call screen (CallActivity) as the app opens it for a call: its cards answer, hang up, hold, mute, switch
 * the speaker and send keypad digits on the calling stack, and it shows the call's states.
 */
@RunWith(RobolectricTestRunner::class)
class CallScreenTest {
    private val backend = SignedInBackend()
    /**
     * Set only inside stack(), so stop() needs each test to have called stack() first, or reading
     * it throws.
     */
    private lateinit var calls: CallingStack

    @After
    fun stop() {
        calls.close()
        backend.stop()
    }

    /** The calling stack, with the graph's CallActivity injection standing on its parts. */
    private fun stack(name: String) = CallingStack(backend, backend.User(name)).also { stack ->
        calls = stack
        // Granted on the application before any call screen opens.
        shadowOf(backend.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
        // Returns a CallScreenViewModel for any requested class, so the unchecked cast holds only
        // when that type is asked for.
        val viewModels = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CallScreenViewModel(stack.phone, SharedData.getInstance(), backend.numbers, backend.dispatchers, backend.contacts) as T
        }
        // Uses the generated members-injector methods for both the base activity and CallActivity;
        // the permission helper is set at each level.
        val injector = AndroidInjector<CallActivity> { screen ->
            BaseActivityInjector.injectPermissionHelper(screen, PermissionHelper(backend.contacts))
            BaseActivityInjector.injectPreferences(screen, backend.prefs)
            CallActivityMembersInjector.injectNumbersDBTransaction(screen, backend.numbers)
            CallActivityMembersInjector.injectSharedPreferences(screen, backend.prefs)
            CallActivityMembersInjector.injectContactsManager(screen, backend.contacts)
            CallActivityMembersInjector.injectCallController(screen, stack.phone)
            CallActivityMembersInjector.injectPermissionHelper(screen, PermissionHelper(backend.contacts))
            CallActivityMembersInjector.injectViewModelFactory(screen, viewModels)
        }
        // Replaces the application's injector with one that knows only CallActivity and has no
        // entries keyed by name.
        backend.app.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(CallActivity::class.java to Provider { AndroidInjector.Factory<CallActivity> { injector } }),
            emptyMap())
        // Returns only once the connection's account is registered, so calls can be placed or
        // received straight away.
        stack.waitFor { stack.sip.isRegistered }
    }

    /** The call screen the app started, shown. */
    private fun CallingStack.callScreen(): CallActivity {
        // nextStartedActivity removes each intent it returns, so other started activities seen
        // while polling are dropped. setup() then takes the activity through its lifecycle to a
        // resumed, visible screen.
        var opened: Intent? = null
        waitFor { shadowOf(backend.app).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name }?.also { opened = it } != null }
        return Robolectric.buildActivity(CallActivity::class.java, opened).setup().get()
    }

    /**
     * The card is looked up inside its section, so a same id in another section is not picked.
     */
    private fun Activity.card(section: Int, card: Int): View = findViewById<View>(section).findViewById(card)

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aPlacedCallShowsItsStatesAndIsControlledFromTheScreen() = with(stack("dave@example.org")) {
        // single() requires the user to have exactly one number.
        starter.placeCall(backend.numbers.getNumbersList().single(), "+14155550170")
        val screen = callScreen()
        // The timer appears once the call is ongoing.
        waitFor { screen.shown(R.id.timer) }
        assertTrue(states.last() is CallState.CallOngoing)
        assertTrue(screen.card(R.id.options_second_section, R.id.grid_second_card).visibility == View.VISIBLE)
        assertFalse(screen.card(R.id.options_second_section, R.id.grid_first_card).visibility == View.VISIBLE)

        // hold, mute, speaker, keypad
        screen.card(R.id.options_fourth_section, R.id.first_card).performClick()
        // The hold card marks itself selected when clicked.
        assertTrue(screen.card(R.id.options_fourth_section, R.id.first_card).isSelected)
        screen.card(R.id.options_fourth_section, R.id.icon2).performClick()
        assertTrue(phone.isMuted())
        screen.card(R.id.options_fourth_section, R.id.third_card).performClick()
        // Routing to the speaker is waited for rather than asserted at once.
        waitFor { phone.activeAudioDestination.value?.audioOutputType == AudioRoute2.PHONE_SPEAKER }
        screen.card(R.id.options_fourth_section, R.id.fifth_card).performClick()
        val seven = screen.findViewById<View>(R.id.voice_7)
        // The tone plays while the key is held down, so the DTMF digit is read between the down
        // and up events.
        seven.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals('7', Instance.Audio.getDtmf())
        seven.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))

        // hang up: the call closes and the screen goes
        screen.card(R.id.options_second_section, R.id.grid_second_card).performClick()
        // The call must reach Closing and leave the connection before the screen finishes.
        waitFor { states.last() == CallState.Closing && !phone.isInActiveCall() }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anIncomingCallIsAnsweredOnTheScreen() = with(stack("fay@example.org")) {
        // A push carrying caller and callee numbers starts the incoming call.
        phone.handleMessage(RemoteMessage(bundleOf("callerNumber" to "+14155550171", "calleeNumber" to user.number)))
        // the incoming-call notification opens the call screen
        val notifications = shadowOf(backend.app.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        // The screen is built from the intent saved in the notification's full-screen
        // PendingIntent.
        val screen = Robolectric.buildActivity(CallActivity::class.java,
            shadowOf(notifications.allNotifications.first().fullScreenIntent).savedIntent).setup().get()
        // For an incoming call, the first card (which answers, as clicked below) and the third
        // card are shown.
        waitFor { screen.card(R.id.options_second_section, R.id.grid_first_card).visibility == View.VISIBLE }
        assertTrue(screen.card(R.id.options_second_section, R.id.grid_third_card).visibility == View.VISIBLE)

        screen.card(R.id.options_second_section, R.id.grid_first_card).performClick()
        waitFor { states.last() is CallState.CallOngoing && screen.shown(R.id.timer) }
        // The ongoing call's screen info names the caller from the push.
        assertEquals("+14155550171", (states.last() as CallState.CallOngoing).screenInfo.otherNumber)
        screen.card(R.id.options_second_section, R.id.grid_second_card).performClick()
        waitFor { !phone.isInActiveCall() }
    }

    /**
     * Pausing and resuming twice during the call must not add extra trips home. The number of
     * MainActivity starts has to equal the number of Closing states.
     */
    @Test
    fun aScreenResumedAgainDuringTheCallGoesHomeOncePerClosing() = with(stack("gus@example.org")) {
        starter.placeCall(backend.numbers.getNumbersList().single(), "+14155550172")
        var opened: Intent? = null
        waitFor { shadowOf(backend.app).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name }?.also { opened = it } != null }
        val controller = Robolectric.buildActivity(CallActivity::class.java, opened).setup()
        waitFor { controller.get().shown(R.id.timer) }
        // the screen goes off and on twice, then the call ends
        controller.pause().resume().pause().resume()
        phone.hangupCall()
        waitFor { !phone.isInActiveCall() && controller.get().isFinishing }
        // generateSequence keeps taking started intents until none is left, counting those aimed
        // at MainActivity.
        val home = generateSequence { shadowOf(controller.get()).nextStartedActivity }.count { it.component?.className == MainActivity::class.java.name }
        assertEquals(states.count { it == CallState.Closing }, home)
    }
}
