/*
 * Wraps a MaterialButton and a centred ProgressBar in one FrameLayout so a screen can replace the
 * button's label with a spinner while work runs. The text property and the click listener pass
 * straight through to the inner button. isLoading is the one switch that disables the button,
 * hides its label and shows the spinner together, and setting it back to false undoes all three.
 */
package com.jalrador.sdk2.inquiry.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton

/** A button that shows a spinner in place of its text while its action runs. */
class ButtonWithLoadingIndicator private constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, defStyleAttr: Int) : this(context, null, defStyleAttr)

    /**
     * When defStyleAttr is 0, as the two-argument constructor passes, the button is built with no
     * style attribute; any other value styles it through that attribute.
     */
    val button = if (defStyleAttr == 0) MaterialButton(context) else MaterialButton(context, null, defStyleAttr)
    /**
     * Starts as GONE, so it takes no space until isLoading is first set to true.
     */
    private val progress = ProgressBar(context).apply { visibility = View.GONE }

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The spinner is added after the button, so it draws above it, centred in the frame.
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    var text: CharSequence?
        get() = button.text
        set(value) {
            button.text = value
        }

    var isLoading: Boolean = false
        set(value) {
            field = value
            button.isEnabled = !value
            // Scaling the label's width to 0 hides it without clearing the text, so setting
            // isLoading back to false shows the same label again.
            button.textScaleX = if (value) 0f else 1f
            progress.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Clicks are set on the inner button, not on the frame, so while loading the disabled button
     * delivers no clicks.
     */
    override fun setOnClickListener(listener: OnClickListener?) = button.setOnClickListener(listener)
}
