package app.inquiry.ui

import android.widget.TextView
import binding.PrivacyPolicyBinding
import com.jalrador.sdk2.inquiry.steps.ui.components.p
import styling.TextStyler
import text.TextBinder

internal fun createPrivacyPolicy(
    component: p,
    uiComponentHelper: UiComponentHelper
): TextView =
    PrivacyPolicyBinding.inflate(uiComponentHelper.layoutInflater).run {
        // With no attributes, the inflated root is returned with no text bound and no styling.
        component.b().attributes?.let { attributes ->
            val textView = textView
            TextBinder.bindText(textView, attributes.text)

            uiComponentHelper.doOnBind {
                // Styles are read on bind, after the text has already been set.
                component.b().styles?.let { styles ->
                    TextStyler.apply(textView, styles)
                }
            }
        }
        root
    }
