/*
 * Draws indicatorCount dots in a row of 12 dp cells, the one at the selected index in blue and the
 * rest in grey. A new count requests layout, because the measured width depends on it. A new
 * selection only redraws, and a selection outside 0 until count highlights no dot.
 */
package com.alleren.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots, one per page; the selected page's dot is filled in a darker colour. */
class DotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selected = 0

    var indicatorCount: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    fun setSelected(position: Int) {
        selected = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dot = resources.displayMetrics.density * 12
        setMeasuredDimension(resolveSize((dot * indicatorCount).toInt(), widthMeasureSpec), resolveSize(dot.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val dot = resources.displayMetrics.density * 12
        for (i in 0 until indicatorCount) {
            paint.color = if (i == selected) Color.rgb(30, 111, 217) else Color.rgb(190, 190, 190)
            // Each dot is centred in its cell with a third of the cell as its radius. At density
            // 2, dot 1 sits at x 36 with radius 8.
            canvas.drawCircle(dot * i + dot / 2, height / 2f, dot / 3, paint)
        }
    }
}
