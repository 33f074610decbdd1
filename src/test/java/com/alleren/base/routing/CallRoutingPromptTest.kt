/*
 * Drives CallRoutingPrompt inside SettingsScreenHost with dependencies wired by hand: a
 * CallingStack for a signed-in user on SignedInBackend, a NumberSettingsRepository built from the
 * backend's parts, and a factory that hands out one shared RoutingActivityViewModel or a new
 * CallRoutingViewModel. The host's injector fills in the prompt's callback and factory through
 * CallRoutingPrompt_MembersInjector. The test first types a number that doesn't parse and expects
 * the invalid-number dialog. It then types a good one, waits for routingSaved, and checks the
 * server's bridgeTo and the warning activity that was started.
 */
package com.alleren.base.routing

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import callrouting.RoutingActivityViewModel
import com.alleren.base.R
import com.alleren.base.number.settings.CallRoutingViewModel
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.http.apis.MediaApiService
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.alleren.base.settings.SettingsScreenHost
import com.alleren.base.telephony.CallingStack
import dagger.android.AndroidInjector
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The routing prompt (what a call from a number whose routing is supported but off opens): a number that
 * doesn't parse is refused, a good one is saved on the server as the number's routing target and the call
 * is placed, which now goes to the routing, and the prompt is done.
 */
@RunWith(RobolectricTestRunner::class)
class CallRoutingPromptTest {
    private val backend = SignedInBackend()
    /**
     * lateinit because it is built from the backend's user inside the test. stop() closes it
     * before the backend it was built on.
     */
    private lateinit var calls: CallingStack

    @After
    fun stop() {
        calls.close()
        backend.stop()
    }

    @Test
    fun anInvalidRoutingNumberIsRefusedAndAGoodOneIsSavedAndCalled() {
        calls = CallingStack(backend, backend.User("hal@example.org"))
        val user = calls.user
        val settings = NumberSettingsRepository(backend.executors, user.api,
            FileRepository(backend.service(MediaApiService::class.java), user.tokens, backend.dispatchers, OkHttpClient.Builder()),
            backend.session, backend.events, backend.blocked, backend.numbers, backend.subscriptions)
        val routing = RoutingActivityViewModel()
        // Always returns the same routing instance, so the test can watch routingSaved from
        // outside the prompt. Any other class gets a new CallRoutingViewModel over settings.
        val viewModels = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                (if (modelClass == RoutingActivityViewModel::class.java) routing else CallRoutingViewModel(settings)) as T
        }
        val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get()
        // Set before show, so it is in place when the prompt is attached. Only CallRoutingPrompt
        // instances get anything injected.
        host.injector = AndroidInjector { screen ->
            if (screen is CallRoutingPrompt) {
                CallRoutingPrompt_MembersInjector.injectRoutingCallback(screen, calls.starter)
                CallRoutingPrompt_MembersInjector.injectViewModelFactory(screen, viewModels)
            }
        }
        val number = backend.numbers.findById(user.phoneId)!!
        // The user's stored number goes into the arguments as a Serializable under "phoneNumber".
        host.show(CallRoutingPrompt().apply { arguments = Bundle().apply { putSerializable("phoneNumber", number) } })

        val input = host.findViewById<EditText>(R.id.edit_text_routing_number)
        // A single digit doesn't parse as a number, so the prompt shows an error dialog and saves
        // nothing.
        input.setText("5")
        host.findViewById<View>(R.id.make_call).performClick()
        // Drains the main looper so the dialog is showing before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(host.getString(R.string.invalid_phonenumber),
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString())

        input.setText("+14155550123")
        host.findViewById<View>(R.id.make_call).performClick()
        // Saving goes to the server, so the test polls until the shared view model reports it is
        // done.
        waitFor { routing.routingSaved.value == true }
        assertEquals(true, routing.routingSaved.value)
        // Reads the numbers back from the server and checks that this user's number now has the
        // new target as bridgeTo.
        assertEquals("+14155550123", user.api.baseApiService.syncNumbers().execute().body()!!.data.first { it.id == user.phoneId }.bridgeTo)
        // the call goes to the routing number: CallStarter hands it to the routing warning, not the softphone
        val warning = shadowOf(backend.app).nextStartedActivity
        assertEquals("call_routing_enabled", warning.getStringExtra("XTRAS_WARNING"))
        // The calling stack recorded no call states, so nothing went through the softphone.
        assertTrue(calls.states.isEmpty())
    }
}
