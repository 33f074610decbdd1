/*
 * Copies server text styles onto a TextView, setting the typeface on every call. A sent family is
 * created by name, and with none sent the view's current typeface is reused. The weight is bold
 * only for BOLD and normal for any other or missing value.
 */
package styling

import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements
import com.jalrador.sdk2.inquiry.network.dto.styling.TextBasedComponentStyle

/** Applies the server's text styles to a text component's view: font family and weight, colour, justification. */
object TextStyler {
    fun apply(textView: TextView, styles: TextBasedComponentStyle) {
        val family = styles.fontFamily?.base?.base?.let { Typeface.create(it, Typeface.NORMAL) } ?: textView.typeface
        val bold = styles.fontWeight?.base?.base == StyleElements.FontWeight.BOLD
        textView.setTypeface(family, if (bold) Typeface.BOLD else Typeface.NORMAL)
        styles.textColor?.base?.base?.let { textView.setTextColor(it) }
        // The when has no else branch, so it covers every PositionType. Assigning gravity replaces
        // any vertical gravity set earlier.
        styles.justify?.base?.base?.let {
            textView.gravity = when (it) {
                StyleElements.PositionType.START -> Gravity.START
                StyleElements.PositionType.CENTER -> Gravity.CENTER_HORIZONTAL
                StyleElements.PositionType.END -> Gravity.END
            }
        }
    }
}
