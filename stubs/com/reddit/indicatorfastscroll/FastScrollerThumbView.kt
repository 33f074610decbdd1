// Stand-in for reddit's indicator-fast-scroll library (not served on Maven Central): the bubble that
// shows the indicator picked on a FastScrollerView, level with it, until the touch is released.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class FastScrollerThumbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val thumb = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.INVISIBLE
    }

    init {
        addView(thumb, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setupWithFastScroller(fastScrollerView: FastScrollerView) {
        fastScrollerView.itemIndicatorSelectedCallbacks.add(object : FastScrollerView.ItemIndicatorSelectedCallback {
            override fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int) {
                thumb.text = (indicator as FastScrollItemIndicator.Text).text
                thumb.visibility = View.VISIBLE
                thumb.translationY = (indicatorCenterY - thumb.height / 2).toFloat()
            }
        })
        fastScrollerView.onRelease = { thumb.visibility = View.INVISIBLE }
    }
}
