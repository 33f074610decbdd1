/*
 * Shows NumberCallManagementFragment in a SettingsScreenHost, taps its send-to-voicemail switch,
 * and checks that the backend's copy of the number flips and that the switch stays checked. The
 * host's injector gives the screen a factory whose view models work through the backend's settings
 * repository, so the tap reaches the same server the assertions query.
 */
package com.alleren.base.number.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.autoreply.NumberComponent
import com.alleren.base.R
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.settings.SettingsScreenHost
import com.alleren.base.widgets.SettingsItemView
import dagger.android.AndroidInjector
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The call management screen's "send all calls to voicemail" switch is saved on the server. */
@RunWith(RobolectricTestRunner::class)
class CallManagementScreenTest {
    private val backend = SignedInBackend()

    /**
     * Answers every request with a NumberComponent, whatever class is asked for. The unchecked
     * cast holds only while the screen asks for a type that NumberComponent is.
     */
    private val viewModels = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NumberComponent(backend.settingsRepository) as T
    }

    /**
     * The host is created with setup() when the test instance is built. Its injector fills only
     * NumberCallManagementFragment, and any other screen shown here gets nothing from it.
     */
    private val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get().apply {
        injector = AndroidInjector { screen ->
            if (screen is NumberCallManagementFragment) NumberCallManagementFragmentMembersInjector.injectViewModelFactory(screen, viewModels)
        }
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun sendingAllCallsToVoicemailIsSavedOnTheServer() {
        val number = backend.signUpWithNumber()
        host.show(NumberCallManagementFragment.newInstance(number))
        val voicemail = host.findViewById<SettingsItemView>(R.id.item_send_calls_to_voicemail).settingsSwitch

        voicemail.performClick()
        // The save reaches the server asynchronously, so the test waits on the server's copy
        // before asserting on it.
        waitFor { backend.numberOnServer(number.id).isSendToVoicemail }
        assertTrue(backend.numberOnServer(number.id).isSendToVoicemail)
        assertTrue(voicemail.isChecked)
    }
}
