package styling

import android.widget.TextView
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig

/** Applies the server's select styles to a select's list field: text styles and background colour. */
object SelectStyleApplier {
    fun applyStyles(listSelector: TextView, styles: UiComponentConfig.InputTextBasedComponentStyle) {
        styles.text?.let { TextStyler.apply(listSelector, it) }
        styles.selectBackgroundColor?.base?.base?.let { listSelector.setBackgroundColor(it) }
    }
}
