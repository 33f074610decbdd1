package util

import android.graphics.Rect
import android.view.View

object ViewUtils {
    /** Shown on screen: the view and its parents are visible and some of it lies inside the window. */
    fun isVisibleToUser(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(Rect())
}
