package units

import android.content.res.Resources

/** Converts the server's sizes, given in dp, to the screen's pixels. */
object DimensionUtils {
    fun dpToPx(dp: Double): Double = dp * Resources.getSystem().displayMetrics.density
}
