/*
 * Binds a numeric input. It inflates the layout, applies the label, placeholder and decimal
 * precision from the optional attributes, and seeds the field from the component's number
 * controller. Each later text change is parsed and pushed back to that controller. Styles are
 * applied later through the helper's bind callback.
 */
package app.inquiry.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.steps.ui.components.InputNumberComponent
import databinding.NumberInputBinding
import inputlayout.PlaceholderHelper
import styling.StyleApplier

object NumberInputBinder {
    @JvmStatic
    fun bindNumberInput(
        component: InputNumberComponent,
        uiComponentHelper: UiComponentHelper,
    ): TextInputLayout {
        val binding = NumberInputBinding.inflate(uiComponentHelper.layoutInflater)
        component.config.attributes?.let { attributes ->
            attributes.label?.let {
                binding.inputLayout.hint = it
            }
            attributes.placeholder?.let {
                binding.inputLayout.placeholderText = it
                PlaceholderHelper.updatePlaceholder(binding.inputLayout)
            }
            attributes.precision?.let {
                // precision is converted with toInt before it reaches DecimalInputFilter.
                // Assigning a new array replaces any filters the edit text already had.
                binding.inputLayout.editText?.filters = arrayOf(DecimalInputFilter(it.toInt()))
            }
        }
        // A null controller value gives an empty field rather than the text "null".
        binding.editText.setText(component.numberController.value?.toString() ?: "")

        // The watcher is added after the initial setText, so seeding the field does not send a
        // value back to the controller.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not needed
            }

            override fun afterTextChanged(editable: Editable?) {
                val numberController = component.numberController
                // Text that does not parse, such as an empty field or a lone "-", updates the
                // controller with null. "2.5" updates it with 2.5.
                numberController.updateValue(editable?.toString()?.toDoubleOrNull())
            }
        })

        uiComponentHelper.doOnBind {
            component.config.styles?.let {
                StyleApplier.applyStyles(binding.inputLayout, it)
            }
        }
        return binding.root
    }
}
