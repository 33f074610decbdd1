package app.inquiry

import android.app.Activity
import android.content.Context
import android.view.Window

internal class ActivityHelper(private val activity: Activity) {

    /**
     * The application context outlives this activity, so callers holding it never keep the
     * activity alive.
     */
    fun getActivityWindow(): Window = activity.window

    fun buildDialog(context: Context): d3.e_2 =
        d3.e_2.a_2(context)
            .f(true)
            .b()

    fun getApplicationContext(): Context = activity.applicationContext
}
