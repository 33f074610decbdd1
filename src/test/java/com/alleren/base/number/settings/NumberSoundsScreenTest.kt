/*
 * Shows NumberSoundsFragment in a SettingsScreenHost, opens the ringer screen from its ringtone
 * row, and works that screen's controls. The host injects only NumberRingerTextToneFragment, whose
 * factory hands out SettingsHelper on the backend's settings repository, so the vibrate switch
 * writes to the server the assertions query. The second test taps the default ringtone row and
 * pops back to check that the sounds screen shows its name.
 */
package com.alleren.base.number.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.SettingsHelper
import com.alleren.base.R
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.settings.SettingsScreenHost
import com.alleren.base.widgets.SettingsItemView
import dagger.android.AndroidInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The number's sounds screen opens its ringer screen, whose vibrate switch is saved on the server and
 * whose pick the sounds screen shows on return.
 */
@RunWith(RobolectricTestRunner::class)
class NumberSoundsScreenTest {
    private val backend = SignedInBackend()

    /**
     * Every requested class gets a SettingsHelper, so the cast holds only while the ringer screen
     * asks for that type.
     */
    private val viewModels = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SettingsHelper(backend.settingsRepository) as T
    }

    private val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get().apply {
        injector = AndroidInjector { screen ->
            if (screen is NumberRingerTextToneFragment) NumberRingerTextToneFragmentMembersInjector.injectViewModelFactory(screen, viewModels)
        }
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theRingerScreensVibrateSwitchIsSavedOnTheServer() {
        val number = backend.signUpWithNumber()
        host.show(NumberSoundsFragment.newInstance(number))
        host.findViewById<View>(R.id.ringtone_setting).performClick()
        // Runs the pending transaction so that host.shown is the ringer screen.
        shadowOf(Looper.getMainLooper()).idle()
        val ringer = host.shown as NumberRingerTextToneFragment
        assertEquals(host.getString(2132018298), ringer.requireView().findViewById<TextView>(R.id.screen_title).text.toString())

        val vibrate = ringer.requireView().findViewById<SettingsItemView>(R.id.vibrate_settings).settingsSwitch
        // The opposite of the switch's starting state, so the test holds whether vibrate starts on
        // or off; for example, off gives wanted = true.
        val wanted = !vibrate.isChecked
        vibrate.performClick()
        waitFor { backend.numberOnServer(number.id).isRingVibrate == wanted }
        assertEquals(wanted, backend.numberOnServer(number.id).isRingVibrate)
        assertTrue(vibrate.isChecked == wanted)
    }

    @Test
    fun theBundledRingtonePickedShowsByNameOnTheSoundsScreen() {
        host.show(NumberSoundsFragment.newInstance(backend.signUpWithNumber()))
        host.findViewById<View>(R.id.ringtone_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tones = (host.shown as NumberRingerTextToneFragment).requireView().findViewById<RecyclerView>(R.id.rv_tones)
        // Waits until the tone list's adapter has at least one row.
        waitFor { (tones.adapter?.itemCount ?: 0) > 0 }
        // Measured with unspecified specs and laid out at 480 by 800 so the list creates child
        // views; childCount counts only those rows, and first throws if none shows the default
        // ringtone's title.
        tones.measure(0, 0)
        tones.layout(0, 0, 480, 800)
        (0 until tones.childCount).map { tones.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == host.getString(R.string.default_ringtone) }.performClick()
        // Returns to the sounds screen; idling runs the pop before its ringtone name is read.
        host.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(host.getString(R.string.default_ringtone), host.findViewById<TextView>(R.id.tv_ringtone_name).text.toString())
    }
}
