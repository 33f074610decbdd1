/*
 * Builds the e-signature field as a vertical layout holding a label, a drawing pad and a Clear
 * text. A single Path is shared by the pad's drawing, its touch handling and Clear, so each new
 * stroke adds to the same signature until Clear resets it. Each finger lift renders the whole
 * path, all strokes so far, into a fresh bitmap the size of the pad.
 */
package app.inquiry.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrador.sdk2.inquiry.steps.ui.components.ESignatureComponent

/**
 * The e-signature field: strokes drawn with a finger on a pad. [onChange] hears (true, null) while
 * the user signs and (false, the signature) once a stroke ends; Clear hands on (false, null).
 */
internal fun createESignatureView(
    component: ESignatureComponent,
    uiComponentHelper: UiComponentHelper,
    onChange: (Boolean, Bitmap?) -> Unit,
): View {
    val context = uiComponentHelper.context
    val path = Path()
    val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 6f; isAntiAlias = true }
    val pad = object : View(context) {
        override fun onDraw(canvas: Canvas) = canvas.drawPath(path, paint)
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { path.moveTo(event.x, event.y); onChange(true, null) }
                MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
                MotionEvent.ACTION_UP -> {
                    path.lineTo(event.x, event.y)
                    // Bitmap.createBitmap throws on a zero width or height, so a pad not yet laid
                    // out (0x0) yields a 1x1 bitmap instead.
                    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                    Canvas(bitmap).drawPath(path, paint)
                    onChange(false, bitmap)
                }
            }
            // Redraws the pad so onDraw shows the path as it grows.
            invalidate()
            // Claiming every event keeps the MOVE and UP events after DOWN coming to this view.
            return true
        }
    }.apply { contentDescription = "Sign here"; isClickable = true; setBackgroundColor(0xFFEEEEEE.toInt()) }
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context).apply { text = component.config.attributes?.label })
        // The pad is 120 dp tall, converted to pixels: at density 2.0 that is 240 px.
        addView(pad, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * resources.displayMetrics.density).toInt()))
        addView(TextView(context).apply { text = "Clear"; setOnClickListener { path.reset(); pad.invalidate(); onChange(false, null) } })
    }
}
