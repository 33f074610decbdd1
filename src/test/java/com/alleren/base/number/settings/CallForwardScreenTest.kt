/*
 * Tests call forwarding settings against the test backend through a SettingsScreenHost whose
 * injector gives each of three screens a shared view model factory. The factory maps
 * ForwardingViewModel and SettingsPresenter to instances over the backend's settings repository,
 * and builds a NumberComponent for any other class. The bottom sheet also gets the backend's
 * preferences. The tests click the screens' widgets and idle the main looper so that navigation
 * and dialogs take place. They then read the forwarding number back from the server with
 * numberOnServer; the drawing test renders the window to a bitmap and checks one pixel.
 */
package com.alleren.base.number.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.autoreply.ForwardingViewModel
import app.autoreply.CallForwardSheetInjector
import app.autoreply.NumberComponent
import app.autoreply.SettingsPresenter
import com.alleren.base.R
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.settings.SettingsScreenHost
import com.alleren.base.widgets.SettingsItemView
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The number's call management screen opens call forwarding, where a number is refused or saved and then cleared;
 * the prompt sheet (the calls screen's) forwards the calls to the number typed.
 */
@RunWith(RobolectricTestRunner::class)
class CallForwardScreenTest {
    private val backend = SignedInBackend()

    /**
     * Each create call builds a new instance. Any class other than the two named gets a
     * NumberComponent, and the cast to T is unchecked.
     */
    private val viewModels = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            ForwardingViewModel::class.java -> ForwardingViewModel(backend.settingsRepository)
            SettingsPresenter::class.java -> SettingsPresenter(backend.settingsRepository)
            else -> NumberComponent(backend.settingsRepository)
        } as T
    }

    /**
     * The host is built along with the test instance, so each test gets its own activity, already
     * through setup.
     */
    private val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get().apply {
        // Only the three screen types listed get members injected; any other screen passes through
        // untouched.
        injector = AndroidInjector { screen ->
            when (screen) {
                is NumberCallManagementFragment -> NumberCallManagementFragmentMembersInjector.injectViewModelFactory(screen, viewModels)
                is NumberCallForwardFragment -> NumberCallForwardFragmentMembersInjector.injectViewModelFactory(screen, viewModels)
                is CallForwardBottomSheet -> {
                    CallForwardSheetInjector.injectViewModelFactory(screen, viewModels)
                    // Besides the factory, the sheet receives the backend's shared preferences.
                    CallForwardSheetInjector.injectSharedPreferences(screen, backend.prefs)
                }
            }
        }
    }

    @After
    fun stop() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Searches the whole activity, so an id must be unique among the views on screen for this to
     * find the intended one.
     */
    private fun <T : View> view(id: Int): T = host.findViewById(id)

    /** The text of the dialog showing last (AppUtils.showErrorMessage's). */
    private fun lastMessage(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aForwardingNumberIsRefusedWhenInvalidThenSavedAndCleared() {
        val number = backend.signUpWithNumber()
        host.show(NumberCallManagementFragment.newInstance(number))
        view<View>(R.id.call_forwarding_item_view).performClick()
        idle()
        // Clicking the forwarding row makes the forwarding screen the one the host shows.
        assertTrue(host.shown is NumberCallForwardFragment)

        view<SettingsItemView>(R.id.call_forwarding_settings).settingsSwitch.performClick()
        // An entry of only two digits must be refused with an error dialog rather than saved.
        view<EditText>(R.id.et_forward_number).setText("12")
        view<View>(R.id.save_button).performClick()
        idle()
        // The expected text is looked up in the host's resources by its numeric resource id.
        assertEquals(host.getString(2132018272), lastMessage())

        // saved: the screen takes the stored settings back and has nothing left to save
        view<EditText>(R.id.et_forward_number).setText("+1 415 555 0199")
        view<View>(R.id.save_button).performClick()
        waitFor { !view<View>(R.id.save_button).isEnabled }
        // The server keeps the number exactly as typed, spaces included.
        assertEquals("+1 415 555 0199", backend.numberOnServer(number.id).forwardTo)

        // Switching forwarding off and saving clears the number on the server and hides the field.
        view<SettingsItemView>(R.id.call_forwarding_settings).settingsSwitch.performClick()
        view<View>(R.id.save_button).performClick()
        waitFor { !view<View>(R.id.save_button).isEnabled }
        // A cleared number may come back as null or as empty, and either passes.
        assertTrue(backend.numberOnServer(number.id).forwardTo.isNullOrEmpty())
        assertEquals(View.GONE, view<View>(R.id.forward_number_field_settings).visibility)
        assertFalse(view<View>(R.id.et_forward_number).isShown)
    }

    @Test
    fun thePromptSheetForwardsTheCallsToTheNumberTyped() {
        val number = backend.signUpWithNumber()
        // The sheet is shown on its own under a tag, not from inside any screen.
        CallForwardBottomSheet.newInstance(number).show(host.supportFragmentManager, "FORCED_CALL_FORWARD")
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        // In the sheet, the number box has the id on_forward_number_changed.
        sheet.findViewById<EditText>(R.id.on_forward_number_changed).setText("+1 415 555 0199")
        sheet.findViewById<View>(R.id.save_button).performClick()
        // The sheet closes after saving, so the test waits for it to close before reading the
        // server.
        waitFor { !sheet.isShowing }

        assertFalse(sheet.isShowing)
        assertEquals("+1 415 555 0199", backend.numberOnServer(number.id).forwardTo)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theForwardCallsRowDrawsItsBottomBorder() {
        val number = backend.signUpWithNumber()
        host.show(NumberCallManagementFragment.newInstance(number))
        view<View>(R.id.call_forwarding_item_view).performClick()
        idle()
        val row = view<SettingsItemView>(R.id.call_forwarding_settings)
        // forwarding on: the row's bottom border sets it off from the fields below
        row.settingsSwitch.performClick()
        idle()
        // NATIVE graphics mode makes draw paint real pixels into the bitmap.
        val screen = host.window.decorView
        // ARGB_8888 keeps full color, so getPixel can match the color resource exactly.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // The bitmap covers the decor view from its origin, so the row's window coordinates index
        // it directly.
        val at = IntArray(2).also(row::getLocationInWindow)
        // the row's last line of pixels, at its right end: the border (svShowBottomBorder)
        assertEquals(host.getColor(R.color.settingsGridHorizontalLine), picture.getPixel(at[0] + row.width - 1, at[1] + row.height - 1))
    }
}
