package com.alleren.base.widgets

import android.content.Context
import android.util.AttributeSet
import com.alleren.base.core.util.AppUtils
import com.alleren.base.widgets.customFont.CustomFontTextView

/** The "used / allowed" character count under a form field. */
open class CharacterCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : CustomFontTextView(context, attrs, defStyleAttr) {

    /** Shows the characters left in the text's SMS segments and how many segments it takes. */
    fun updateText(text: String) {
        val segments = AppUtils.getSmsSegmentCount(text.length)
        setText("${AppUtils.getRemainingChars(text.length, segments)}/$segments")
    }
}
