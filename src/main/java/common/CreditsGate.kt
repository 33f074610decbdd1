package common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Opens the buy-credits sheet when a message could not go out for lack of credit, as long as the
 * screen that asks is still there to show it.
 */
object CreditsGate {
    @JvmStatic
    fun showCreditsDialogIfNeeded(context: Context, showCreditsDialog: () -> Unit) {
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        if (c is Activity && (c.isFinishing || c.isDestroyed)) return
        showCreditsDialog()
    }
}
