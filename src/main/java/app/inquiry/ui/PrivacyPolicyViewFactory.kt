/*
 * Inflates the privacy policy layout and returns its root text view. Text is bound right away,
 * while styles wait for the bind callback. With no attributes neither step happens, and the view
 * stays as inflated.
 */
package app.inquiry.ui

import android.widget.TextView
import binding.PrivacyPolicyBinding
import com.jalrador.sdk2.inquiry.steps.ui.components.PrivacyPolicyComponent
import styling.TextStyler
import text.TextBinder

internal fun createPrivacyPolicy(
    component: PrivacyPolicyComponent,
    uiComponentHelper: UiComponentHelper
): TextView =
    PrivacyPolicyBinding.inflate(uiComponentHelper.layoutInflater).run {
        component.config.attributes?.let { attributes ->
            val textView = textView
            TextBinder.bindText(textView, attributes.text)

            uiComponentHelper.doOnBind {
                component.config.styles?.let { styles ->
                    TextStyler.apply(textView, styles)
                }
            }
        }
        root
    }
