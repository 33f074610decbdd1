/*
 * Thin wrapper over one Activity that exposes its window and its application context, and builds
 * dialogs.
 */
package app.inquiry

import android.app.Activity
import android.content.Context
import android.view.Window

internal class ActivityHelper(private val activity: Activity) {

    fun getActivityWindow(): Window = activity.window

    /**
     * Builds an empty dialog that the back button can dismiss; callers add the content.
     */
    fun buildDialog(context: Context): androidx.appcompat.app.AlertDialog =
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setCancelable(true)
            .create()

    fun getApplicationContext(): Context = activity.applicationContext
}
