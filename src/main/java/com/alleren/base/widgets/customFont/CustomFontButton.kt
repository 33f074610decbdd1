/*
 * Sets the button's typeface from a font name through TypefaceCache. A null or empty name is
 * ignored, and when the cache returns null the current typeface is kept.
 */
package com.alleren.base.widgets.customFont

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.alleren.base.core.util.TypefaceCache

/** A button whose font is set by its asset name, like CustomFontTextView. */
open class CustomFontButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {
    fun setFontName(fontName: String?) {
        if (!fontName.isNullOrEmpty()) TypefaceCache.loadTypeface(fontName, context)?.let { typeface = it }
    }
}
