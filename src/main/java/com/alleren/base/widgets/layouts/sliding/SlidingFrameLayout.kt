package com.alleren.base.widgets.layouts.sliding

import android.content.Context
import android.util.AttributeSet

/** The frame layout that a screen slides in and out as a whole. */
open class SlidingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.FrameLayout(context, attrs, defStyleAttr)
