/*
 * Opens RateAppBottomSheetFragment in a bare AppCompatActivity and drives its pages: a tap on the
 * star row followed by Rate leads to FeedBackFragment, whose Send creates a support request, while
 * Rate with no stars shows a toast and stays on the rating page. inject() installs a dispatching
 * injector on the app that fills the three screens with rating prefs, do-nothing support actions
 * and a PromotionViewModel factory, and stop() removes it. current() follows the sheet's nested
 * navigation host to the page being shown, so each step reads views from that page.
 */
package com.alleren.base.promotions

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.analytics.BrazeManager
import app.promotions.AppRaterPrefs
import app.promotions.FeedBackFragmentMembersInjector
import app.promotions.PromotionViewModel
import app.promotions.PromotionsMembersInjector
import app.promotions.RateAppFragmentMembersInjector
import app.viewmodel.ViewModelFactory
import com.alleren.base.R
import com.alleren.base.repository.SignedInBackend
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import diagnostics.DiagnosticsSource
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zendesk.support.Support

/** The rating sheet: a low rating leads to the feedback page, whose text becomes a support ticket; no stars is refused. */
@RunWith(RobolectricTestRunner::class)
class RateAppFeedbackTest {
    private val backend = SignedInBackend()
    /**
     * Rating prefs over the backend's shared preferences; the tests read the "appraterdidreview"
     * flag back from those same prefs.
     */
    private val rater = AppRaterPrefs(backend.prefs, BrazeManager(backend.app))
    /**
     * A factory that knows only PromotionViewModel, whose provider makes a new instance on each
     * get.
     */
    private val models = ViewModelFactory(mapOf<Class<out ViewModel>, Provider<ViewModel>>(PromotionViewModel::class.java to Provider { PromotionViewModel() }))
    /**
     * All four support actions do nothing, so the sheet can call any of them with no effect.
     */
    private val support = object : DiagnosticsSource {
        override fun openSupport(context: Context) {}
        override fun showAnswerBot(context: Context) {}
        override fun showFaq(context: Context) {}
        override fun showSupportTicket(context: Context) {}
    }

    /**
     * Wraps an inject lambda as a provider of a dagger injector factory; each injector it creates
     * runs the lambda on the instance it is given.
     */
    private fun <T> injector(inject: (T) -> Unit): Provider<AndroidInjector.Factory<*>> =
        Provider { AndroidInjector.Factory<T> { AndroidInjector<T> { inject(it) } } }

    /** The screens' members, as the graph's injectors set them. */
    @Before
    fun inject() {
        // Maps each of the three screens to its injector, with an empty second map. A screen of
        // any other class finds no factory here, and because this runs in @Before it is in place
        // before openSheet.
        backend.app.androidInjector = DispatchingAndroidInjector_Factory.newInstance(mapOf(
            RateAppBottomSheetFragment::class.java to injector<RateAppBottomSheetFragment> {
                PromotionsMembersInjector.injectPromoRepository(it, rater)
                PromotionsMembersInjector.injectAnalytics(it, support)
                PromotionsMembersInjector.injectViewModelFactory(it, models)
            },
            RateAppFragment::class.java to injector<RateAppFragment> { RateAppFragmentMembersInjector.injectViewModelFactory(it, models) },
            FeedBackFragment::class.java to injector<FeedBackFragment> { FeedBackFragmentMembersInjector.injectViewModelFactory(it, models) },
        ), emptyMap())
    }

    @After
    fun stop() {
        // Cleared before the backend stops, undoing what inject() installed.
        backend.app.androidInjector = null
        backend.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSheet(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Shown under the tag "rate", which current() looks up.
        RateAppBottomSheetFragment().show(activity.supportFragmentManager, "rate")
        // Runs the show transaction so that the sheet and its first page exist when this returns.
        idle()
        return activity
    }

    private fun current(activity: AppCompatActivity): Fragment {
        // Walks from the sheet to the navigation host fragment and then to its primary navigation
        // fragment, which is the page on screen. Each !! fails the test if one of those levels is
        // missing.
        val sheet = activity.supportFragmentManager.findFragmentByTag("rate")!!
        return sheet.childFragmentManager.findFragmentById(R.id.nav_fragment_host)!!.childFragmentManager.primaryNavigationFragment!!
    }

    private fun touch(view: View, x: Float) {
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same instant at (x, 10), dispatched to the view as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10f, 0))
    }

    @Test
    fun aLowRatingSendsTheTypedFeedbackAsATicket() {
        val activity = openSheet()
        val stars = current(activity).requireView()
        // Taps one pixel past star2's left edge inside the drag layout, giving the low rating this
        // test needs.
        touch(stars.findViewById(R.id.starDragLayout), stars.findViewById<View>(R.id.star2).left + 1f)
        stars.findViewById<View>(R.id.rateButton).performClick()
        idle()

        val feedback = current(activity)
        assertTrue(feedback is FeedBackFragment)
        // Tickets are counted first, so exactly one new ticket is expected whatever was there
        // before.
        val before = Support.INSTANCE.provider().requestProvider().allRequests.size
        feedback.requireView().findViewById<EditText>(R.id.edit_text_field).setText("Calls drop after a minute")
        feedback.requireView().findViewById<View>(R.id.send_button).performClick()
        idle()

        val tickets = Support.INSTANCE.provider().requestProvider().allRequests
        assertEquals(before + 1, tickets.size)
        assertEquals("Calls drop after a minute", tickets.last().description)
        assertEquals(listOf("feedback"), tickets.last().tags)
        // Sending the feedback also sets the review flag in the rater's preferences.
        assertTrue(backend.prefs.getBoolean("appraterdidreview", false))
    }

    @Test
    fun rateWithoutStarsIsRefusedAndTheSheetStays() {
        val activity = openSheet()
        // Rate is pressed without any star having been touched.
        current(activity).requireView().findViewById<View>(R.id.rateButton).performClick()
        idle()
        // The refusal shows the rate_invalid_error toast, the sheet stays on RateAppFragment, and
        // the review flag stays false.
        assertEquals(activity.getString(R.string.rate_invalid_error), ShadowToast.getTextOfLatestToast())
        assertTrue(current(activity) is RateAppFragment)
        assertFalse(backend.prefs.getBoolean("appraterdidreview", false))
    }
}
