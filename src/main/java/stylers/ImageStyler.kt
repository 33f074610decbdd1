package stylers

import android.widget.ImageView
import com.jalrador.sdk2.inquiry.network.dto.styling.LocalImageComponentStyle
import spacing.MarginStyler

/** Applies the server's image styles (size in dp, margin); no styles leave the view as laid out. */
object ImageStyler {
    fun applyStyles(imageView: ImageView, styles: LocalImageComponentStyle?) {
        val density = imageView.resources.displayMetrics.density
        val params = imageView.layoutParams ?: return
        styles?.width?.base?.dp?.let { params.width = (it * density).toInt() }
        styles?.height?.base?.dp?.let { params.height = (it * density).toInt() }
        imageView.layoutParams = params
        styles?.margin?.base?.let { MarginStyler.apply(imageView, it) }
    }
}
