package styling

import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig

/** Applies the server's input styles: the text styles to the field, the border colour to the box. */
object StyleApplier {
    fun applyStyles(layout: TextInputLayout, styles: UiComponentConfig.InputTextBasedComponentStyle) {
        styles.text?.let { text -> layout.editText?.let { TextStyler.apply(it, text) } }
        styles.borderColor?.base?.base?.let { layout.boxStrokeColor = it }
    }
}
