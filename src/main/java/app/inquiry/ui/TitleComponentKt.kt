/*
 * Builds a title TextView. Text from config.attributes is bound at once, while config.styles is
 * read and applied inside the bind callback. A null attributes skips both steps and leaves the
 * inflated view unbound.
 */
package app.inquiry.ui

import android.widget.TextView
import com.jalrador.sdk2.inquiry.steps.ui.components.TitleComponent
import componentbindings.TitleTextBinding
import styling.TextStyler
import text.TextBinder

internal fun TitleComponent.createTitleView(
    uiComponentHelper: UiComponentHelper,
): TextView {
    val binding = TitleTextBinding.inflate(uiComponentHelper.context)

    config.attributes?.let { attributes ->
        TextBinder.bindText(binding.textView, attributes.text)

        // Apply the component's styles, if any
        uiComponentHelper.doOnBind {
            // Reading styles here uses their value at bind time.
            val styles = config.styles
            if (styles != null) {
                TextStyler.apply(
                    binding.textView,
                    styles,
                )
            }
        }
    }

    return binding.root
}
