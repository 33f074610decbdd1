/*
 * Checks that launches are counted in the shared preferences. Recording a rating of 2 marks the
 * prompt dismissed, stops further counting and logs a feedback event. The test runs on a plain
 * Application, so the app's own application class and its startup are not used.
 */
package app.promotions

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.BrazeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The rate-app prompt counts launches until the user rates, and a low rating asks for feedback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRaterPrefsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = context.getSharedPreferences("rater", Context.MODE_PRIVATE)
    private val prefs = AppRaterPrefs(preferences, BrazeManager(context))

    @Test
    fun ratingStopsLaunchCountingAndLowRatingAsksForFeedback() {
        prefs.incrementLaunchCount()
        prefs.incrementLaunchCount()
        // launch_count is the preferences key the counter writes, and two calls give 2.
        assertEquals(2L, preferences.getLong("launch_count", 0))

        // Clearing the log leaves only entries written from here on to search.
        ShadowLog.clear()
        prefs.recordRating(2)
        prefs.incrementLaunchCount()

        assertTrue(prefs.isDismissed())
        // Still 2: the launch after the rating is not counted.
        assertEquals(2L, preferences.getLong("launch_count", 0))
        assertTrue(ShadowLog.getLogsForTag("Maelstrom").any { it.msg.startsWith("LEAVE_FEEDBACK") })
    }
}
