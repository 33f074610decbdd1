package com.alleren.base.widgets.layouts.sliding

import android.content.Context
import android.util.AttributeSet

/** The constraint layout that a screen slides in and out as a whole. */
open class SlidingFrameConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr)
