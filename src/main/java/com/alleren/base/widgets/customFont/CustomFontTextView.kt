package com.alleren.base.widgets.customFont

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alleren.base.core.util.TypefaceCache

/**
 * A text view whose font is set by its asset name; a font that is not shipped keeps the current one.
 */
open class CustomFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    fun setFontName(fontName: String?) {
        if (!fontName.isNullOrEmpty()) TypefaceCache.loadTypeface(fontName, context)?.let { typeface = it }
    }

    /** Shows text already parsed from HTML (Html.fromHtml), its links and styles kept. */
    fun setHtmlText(html: CharSequence?) {
        text = html
    }
}
