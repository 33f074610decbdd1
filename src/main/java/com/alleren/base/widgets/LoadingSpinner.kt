/*
 * A ProgressBar that its initializer forces into indeterminate mode after the superclass has read
 * its attributes, so it spins whatever the layout sets.
 */
package com.alleren.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The indeterminate spinner of a loading state. */
open class LoadingSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle,
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
    }
}
