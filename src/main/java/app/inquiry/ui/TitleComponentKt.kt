package app.inquiry.ui

import android.widget.TextView
import com.jalrador.sdk2.inquiry.steps.ui.components.TitleComponent
import componentbindings.TitleTextBinding
import stylers.TextStyler
import textbinders.TextBinder

 fun TitleComponent.createTitleView(
    uiComponentHelper: UiComponentHelper,
): TextView {
    val binding = TitleTextBinding.inflate(uiComponentHelper.context)

    // With no attributes, the title gets no text and no styles, even when config.styles exists.
    config.attributes?.let { attributes ->
        TextBinder.bindText(binding.textView, attributes.text)

        // Apply the component's styles, if any
        uiComponentHelper.onBind {
            // Styles are read inside the callback; a null value skips styling only.
            val styles = config.styles
            if (styles != null) {
                TextStyler.applyStyles(
                    binding.textView,
                    styles,
                )
            }
        }
    }

    return binding.root
}
