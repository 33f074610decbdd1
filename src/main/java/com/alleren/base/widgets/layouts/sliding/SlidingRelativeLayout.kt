package com.alleren.base.widgets.layouts.sliding

import android.content.Context
import android.util.AttributeSet

/** The relative layout that a screen slides in and out as a whole. */
open class SlidingRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.RelativeLayout(context, attrs, defStyleAttr)
