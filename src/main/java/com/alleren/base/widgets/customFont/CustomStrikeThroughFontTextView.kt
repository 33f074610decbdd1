package com.alleren.base.widgets.customFont

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet

/** A CustomFontTextView whose text is struck through, e.g. a price before its discount. */
open class CustomStrikeThroughFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : CustomFontTextView(context, attrs, defStyleAttr) {
    init {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
