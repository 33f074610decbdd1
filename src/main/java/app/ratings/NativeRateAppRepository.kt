/*
 * Keeps the native rate-app flag as one boolean in SharedPreferences.
 */
package app.ratings

import android.content.SharedPreferences

class NativeRateAppRepository(private val sharedPreferences: SharedPreferences) {
    fun setShowNativeRateApp(showNativeRateApp: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(EnableNativeRateApp, showNativeRateApp)
            // apply() updates the in-memory value at once, so a read right after sees the new
            // flag.
            apply()
        }
    }

    fun isShowNativeRateApp(): Boolean {
        // An unset key reads as false.
        return sharedPreferences.getBoolean(EnableNativeRateApp, false)
    }

    companion object {
        private const val EnableNativeRateApp = "show_native_rate_app"
    }
}
