package com.alleren.base.widgets.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame that shows its pressed state on the views inside it while it is touched. */
open class TouchStateAwareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun dispatchSetPressed(pressed: Boolean) {
        for (i in 0 until childCount) getChildAt(i).isPressed = pressed
    }
}
