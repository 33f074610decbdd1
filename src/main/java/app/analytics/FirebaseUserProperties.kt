package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sets Firebase Analytics user properties and the user id.
 */
class FirebaseUserProperties(
    private val analytics: FirebaseAnalytics,
) {
    fun setLockscreenEnabled(enabled: Boolean) {
        // User property values are strings, so this is stored as "true" or "false".
        setUserProperty("lockscreen_enabled", enabled.toString())
    }

    private fun setUserProperty(name: String, value: String) {
        analytics.setUserProperty(name, value)
    }

    /**
     * The id is nullable so the stored user id can be cleared.
     */
    fun setUserId(userId: String?) {
        analytics.setUserId(userId)
    }

    companion object {
        // Upper bound on the number of custom user properties
        const val PROPERTY_LIMIT = 8
    }
}
