/*
 * Stores app-rating prompt state in SharedPreferences: whether the user reviewed or opted out, and
 * how many launches have been counted. It also reports ratings to analytics and tells Braze to
 * stop the rate prompt.
 */
package app.promotions

import android.content.SharedPreferences
import app.analytics.Analytics
import app.analytics.BrazeManager
import com.velvato.maelstrom.models.eventTypes.GenericEventBuilder

class AppRaterPrefs (
  private val preferences: SharedPreferences,
  private val brazeHelper: BrazeManager,
) {
  fun recordRating(rating : Int) {
    preferences.edit().also {
      it.putBoolean("appraterdidreview", true)
    }.apply()

    Analytics.logGenericEvent("APP_RATE", GenericEventBuilder()
      .setIntFieldName("App Rating")
      .setIntField(rating)
      .createGenericEvent())

    // For example, a rating of 3 logs LEAVE_FEEDBACK, while 4 or 5 logs LEAVE_REVIEW.
    Analytics.logEvent(if (rating < 4) "LEAVE_FEEDBACK" else "LEAVE_REVIEW", null)
  }

  fun dismissForever() {
    preferences.edit().also {
      it.putBoolean("dontshowagain", true)
    }.apply()

    brazeHelper.ignoreRateApp()
  }

  fun isDismissed(): Boolean {
    val dismissedForever = preferences.getBoolean("dontshowagain", false)
    val userReviewed = preferences.getBoolean("appraterdidreview", false)
    // Either flag alone suppresses the prompt.
    return dismissedForever || userReviewed
  }

  fun incrementLaunchCount() {
    // Once dismissed, the launch count stops growing.
    if (!isDismissed()) {
      preferences.edit().also {
        it.putLong("launch_count", preferences.getLong("launch_count", 0) + 1)
      }.apply()
    }
  }

  fun resetFirstDialog() {
    preferences.edit().also {
      it.putBoolean("apprater_first_dialog", true)
      // Removing the key makes the next read fall back to 0.
      it.remove("launch_count")
    }.apply()
  }

  companion object
}
