/*
 * Binds a phone number input. It inflates the layout, applies the prefill, label and placeholder
 * from the optional attributes, connects the component's text controller, and attaches Android's
 * phone number formatter. Styles are applied later through the helper's bind callback.
 */
package app.inquiry.ui

import android.telephony.PhoneNumberFormattingTextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.steps.ui.components.InputPhoneNumberComponent
import databinding.PhoneNumberInputBinding
import inputlayout.PlaceholderHelper
import styling.StyleApplier
import textcontroller.bindToEditText

object PhoneNumberBinder {
    @JvmStatic
    fun bindPhoneNumberInput(
        component: InputPhoneNumberComponent,
        uiComponentHelper: UiComponentHelper,
    ): TextInputLayout {
        val binding = PhoneNumberInputBinding.inflate(uiComponentHelper.layoutInflater)
        val attributes = component.config.attributes
        if (attributes != null) {
            // The prefill is set before the controller is bound and before the formatting watcher
            // is attached, so the formatter does not reformat it.
            attributes.prefill?.let {
                binding.inputLayout.editText?.setText(it)
            }
            attributes.label?.let {
                binding.inputLayout.hint = it
            }
            attributes.placeholder?.let {
                binding.inputLayout.placeholderText = it
                PlaceholderHelper.updatePlaceholder(binding.inputLayout)
            }
        }
        binding.inputLayout.editText?.let { editText ->
            component.textController.bindToEditText(editText)
            // The no-argument PhoneNumberFormattingTextWatcher formats as the user types, using
            // the country of the default locale at the time it is created.
            editText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        }

        uiComponentHelper.doOnBind {
            component.config.styles?.let {
                StyleApplier.applyStyles(binding.inputLayout, it)
            }
        }
        return binding.root
    }
}
