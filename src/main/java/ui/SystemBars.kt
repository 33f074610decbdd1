package ui

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Lets the activity draw behind the status and navigation bars; its root view then pads itself by
 * the bars' insets (applySystemInsetsPadding).
 */
fun applySystemBarStyle(activity: Activity) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
}
