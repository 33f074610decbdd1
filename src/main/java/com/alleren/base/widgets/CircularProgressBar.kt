/*
 * Draws a ring: a full background circle with a foreground arc over it that sweeps progress/max of
 * 360 degrees. Every setter invalidates, so the next onDraw uses the new value.
 */
package com.alleren.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise from the top as progress goes from 0 to max. */
open class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val stroke = 6 * resources.displayMetrics.density
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.LTGRAY }
    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.RED }
    private val bounds = RectF()

    var max: Int = 100
        set(value) { field = value; invalidate() }

    var progress: Int = 0
        set(value) { field = value; invalidate() }

    fun setForegroundBarColor(color: Int) { foregroundPaint.color = color; invalidate() }

    fun setBackgroundBarColor(color: Int) { backgroundPaint.color = color; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The oval is inset by half the stroke because a stroke is centred on its path. Without
        // the inset, the ring's outer half would be clipped.
        bounds.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawOval(bounds, backgroundPaint)
        // The arc starts at the top (-90 degrees). Clamped progress 25 of max 100 sweeps 90
        // degrees. A max of 0 or less draws no arc, which avoids a division by zero.
        if (max > 0) canvas.drawArc(bounds, -90f, 360f * progress.coerceIn(0, max) / max, false, foregroundPaint)
    }
}
