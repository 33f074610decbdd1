/*
 * Builds a TextView for a text component. Text from config.attributes is bound right away, and
 * styles are applied later through the helper's bind callback. When attributes is null, neither
 * text nor styles are set and the bare inflated view is returned.
 */
package app.inquiry.ui

import android.widget.TextView
import com.jalrador.sdk2.inquiry.steps.ui.components.TextComponent
import componentbindings.TextViewBinding
import styling.TextStyler
import text.TextBinder

internal fun TextComponent.createTextView(
    uiComponentHelper: UiComponentHelper,
): TextView {
    val binding = TextViewBinding.inflate(uiComponentHelper.context)

    config.attributes?.let { attributes ->
        TextBinder.bindText(
            binding.textView,
            attributes.text,
        )

        // Apply the component's styles, if any
        attributes.let {
            uiComponentHelper.doOnBind {
                // Styles are read when the bind callback runs, not when it is registered.
                val styles = config.styles
                if (styles != null) {
                    TextStyler.apply(
                        binding.textView,
                        styles,
                    )
                }
            }
        }
    }

    return binding.root
}
