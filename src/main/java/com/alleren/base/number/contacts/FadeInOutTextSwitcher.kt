package com.alleren.base.number.contacts

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AlphaAnimation
import android.widget.TextSwitcher
import butterknife.ButterKnife
import com.alleren.base.widgets.customFont.CustomFontTextView

/**
 * A contacts tab's title: the full title, or only its first letter while the search field takes
 * the room; toggleText fades from one to the other. Colour, size, font and fade time come from
 * resources through its view binding.
 */
class FadeInOutTextSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs) {
    @JvmField var textColor: ColorStateList? = null
    @JvmField var textSize: Int = 0
    @JvmField var animationDuration: Int = 0
    @JvmField var fontName: String? = null

    private var expandedText: String = ""
    private var expanded = true

    init {
        ButterKnife.bind(this)
        setFactory {
            CustomFontTextView(context).apply {
                textColor?.let { setTextColor(it) }
                if (textSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                fontName?.let { setFontName(it) }
            }
        }
        inAnimation = AlphaAnimation(0f, 1f).apply { duration = animationDuration.toLong() }
        outAnimation = AlphaAnimation(1f, 0f).apply { duration = animationDuration.toLong() }
    }

    fun setExpandedText(text: String?) {
        expandedText = text ?: ""
        setCurrentText(if (expanded) expandedText else expandedText.take(1))
    }

    fun toggleText() {
        expanded = !expanded
        setText(if (expanded) expandedText else expandedText.take(1))
    }
}
