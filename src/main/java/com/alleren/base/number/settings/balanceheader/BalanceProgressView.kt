/*
 * Draws a row of bars from the array given to setBars: the view's width is cut into equal slots,
 * and each slot gets an empty rectangle of full height with a filled one over it whose width
 * follows that bar's percentage.
 */
package com.alleren.base.number.settings.balanceheader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of equal bars, each filled by its percentage (0..100): the balance or allowance left. */
class BalanceProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val emptyPaint = Paint().apply { color = 0xFFCFD8DC.toInt() }
    private val fillPaint = Paint().apply { color = 0xFF43A047.toInt() }
    private var bars = DoubleArray(0)

    fun setBars(bars: DoubleArray) {
        this.bars = bars
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (bars.isEmpty()) return
        val step = width.toFloat() / bars.size
        bars.forEachIndexed { i, percent ->
            val left = i * step + step * 0.05f
            val right = (i + 1) * step - step * 0.05f
            canvas.drawRect(left, 0f, right, height.toFloat(), emptyPaint)
            // Values outside 0..100 are clamped, so 150 fills the bar and -5 leaves it empty; 50
            // on the second bar above fills 105 to 150.
            canvas.drawRect(left, 0f, left + (right - left) * (percent.coerceIn(0.0, 100.0) / 100).toFloat(), height.toFloat(), fillPaint)
        }
    }
}
