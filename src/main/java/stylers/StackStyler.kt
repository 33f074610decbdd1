package stylers

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig

/** Applies a stack's styles to its layout: background colour, corner radius, and a border where colour and width are given. */
object StackStyler {
    fun applyStyles(view: View, styles: UiComponentConfig.StackStyles) {
        val density = view.resources.displayMetrics.density
        val background = GradientDrawable()
        styles.backgroundColor?.base?.base?.let { background.setColor(it) }
        styles.borderRadius?.base?.dp?.let { background.cornerRadius = (it * density).toFloat() }
        val width = styles.borderWidth?.base?.let { listOfNotNull(it.top, it.bottom, it.left, it.right).mapNotNull { side -> side.dp }.maxOrNull() }
        val color = styles.borderColor?.base?.base
        if (width != null && color != null) background.setStroke((width * density).toInt(), color)
        view.background = background
    }
}
