/*
 * Every event call ends in logEvent, which hands a name and payload to Maelstrom; trackScreen also
 * logs a Firebase screen view. The other methods are aliases that fix the event name or build the
 * event before calling logEvent.
 */
package app.analytics

import android.app.Activity
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvato.maelstrom.Maelstrom
import com.velvato.maelstrom.models.eventTypes.BaseMaelstromEvent
import com.velvato.maelstrom.models.eventTypes.FreeNumberEventBuilder
import com.velvato.maelstrom.models.eventTypes.GenericEvent
import com.velvato.maelstrom.models.eventTypes.ScreenViewEventBuilder

/**
 * The app's static analytics calls: named events go to Maelstrom with their payload; screen views go
 * to Maelstrom and to Firebase.
 */
object Analytics {
    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, event: Any? = null, extra: Any? = null) {
        // A BaseMaelstromEvent is sent as its properties(); if those are null, or the value is of
        // any other type, null included, the value itself is sent.
        val properties = (event as? BaseMaelstromEvent)?.properties() ?: event
        // With extra, the payload becomes a two-item list: logEvent("X", e, 5) sends
        // listOf(properties, 5); without extra only properties is sent.
        Maelstrom.getInstance().logEvent(name, if (extra == null) properties else listOf(properties, extra))
    }

    @JvmStatic
    fun logGenericEvent(name: String, event: GenericEvent) = logEvent(name, event)

    @JvmStatic
    fun trackEvent(name: String, event: GenericEvent) = logEvent(name, event)

    @JvmStatic
    fun trackSearch(areaCode: String?) =
        logEvent("FREE_NUMBER_SEARCH", FreeNumberEventBuilder().setAreaPrefix(areaCode).createFreeNumberEvent())

    /** A screen without a name is not tracked. */
    @JvmStatic
    fun trackScreen(activity: Activity, screenName: String?) {
        if (screenName.isNullOrEmpty()) return
        logEvent("SCREEN_VIEW", ScreenViewEventBuilder().setScreenId(screenName).createScreenViewEvent())
        // Firebase gets the screen name and the activity's simple class name as the screen class.
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to screenName,
            FirebaseAnalytics.Param.SCREEN_CLASS to activity.javaClass.simpleName))
    }

    @JvmStatic
    fun logScreenView(activity: Activity, screenName: String?) = trackScreen(activity, screenName)
}
