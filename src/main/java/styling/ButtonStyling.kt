/*
 * Extension functions that copy server-sent button styles onto a MaterialButton, turning dp into
 * pixels with the screen density. A style that is not sent leaves the button's current value as it
 * is.
 */
package styling

import android.content.res.ColorStateList
import android.graphics.Typeface
import com.google.android.material.button.MaterialButton
import com.jalrador.sdk2.inquiry.network.dto.styling.ButtonSubmitComponentStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements
import com.jalrador.sdk2.inquiry.shared.ui.ButtonWithLoadingIndicator

/** Applies the server's button styles: text and border colour, corner radius, weight, spacing, width. */
fun MaterialButton.applyButtonStyle(styles: ButtonSubmitComponentStyle) {
    val density = resources.displayMetrics.density
    styles.textColor?.base?.base?.let { setTextColor(it) }
    styles.borderColor?.base?.base?.let {
        strokeColor = ColorStateList.valueOf(it)
        // A stroke colour draws nothing while the width is zero, so a width of one dp is set, at
        // least 1 px; density 0.75 truncates to 0 and is raised to 1.
        if (strokeWidth == 0) strokeWidth = density.toInt().coerceAtLeast(1)
    }
    styles.borderRadius?.base?.dp?.let { cornerRadius = (it * density).toInt() }
    styles.fontWeight?.base?.base?.let { setTypeface(typeface, if (it == StyleElements.FontWeight.BOLD) Typeface.BOLD else Typeface.NORMAL) }
    // letterSpacing is measured in ems, so dp becomes pixels over the text size: 1 dp at density 2
    // with 28 px text gives 2/28 ≈ 0.071.
    styles.letterSpacing?.base?.dp?.let { letterSpacing = (it / textSize * density).toFloat() }
    // Only the minimum is set, so longer text can still widen the button.
    styles.width?.base?.dp?.let { minimumWidth = (it * density).toInt() }
}

fun ButtonWithLoadingIndicator.applyLoadingButtonStyle(styles: ButtonSubmitComponentStyle) =
    button.applyButtonStyle(styles)
