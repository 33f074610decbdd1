/*
 * Inflates a multi-select input layout, sets its placeholder and label from the component's
 * optional attributes, and defers styling to the helper's bind callback.
 */
package app.inquiry.ui

import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.steps.ui.components.InputMultiSelectComponent
import databinding.MultiSelectInputBinding
import inputlayout.PlaceholderHelper
import styling.SelectStyleApplier

object MultiSelectBinder {
    @JvmStatic
    fun bindMultiSelectInput(
        component: InputMultiSelectComponent,
        uiComponentHelper: UiComponentHelper,
    ): TextInputLayout {
        val binding = MultiSelectInputBinding.inflate(uiComponentHelper.layoutInflater)
        val attributes = component.config.attributes
        if (attributes != null) {
            if (!attributes.placeholder.isNullOrBlank()) {
                binding.root.placeholderText = attributes.placeholder
                // Turning off the expanded hint keeps the label collapsed, so it does not cover a
                // non-blank placeholder. A null or blank placeholder leaves both settings
                // untouched.
                binding.root.isExpandedHintEnabled = false
                PlaceholderHelper.updatePlaceholder(binding.root)
            }
            attributes.label?.let {
                binding.root.hint = it
            }
        }
        uiComponentHelper.doOnBind {
            component.config.styles?.let {
                // Styles go to the list selector view inside the binding, not to the outer layout.
                SelectStyleApplier.applyStyles(binding.listSelector, it)
            }
        }
        return binding.root
    }
}
