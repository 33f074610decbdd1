/*
 * Binds a masked text input into a TextInputLayout and keeps its text in the shape of a mask.
 * bindMaskedTextInput inflates the layout, builds the first MaskInputState from the component's
 * attributes, connects the component's text controller to the edit text, and applies styles later
 * through doOnBind. bindMaskTextInputState keeps the current state and the active MaskTextWatcher
 * as view tags on the layout. It uses them to skip a rebind with an equal state and to remove the
 * old watcher before a new one is added. applyMask rebuilds an Editable against a mask string, one
 * mask character at a time.
 */
package app.inquiry.ui

import android.text.Editable
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.steps.ui.components.InputMaskedTextComponent
import databinding.MaskedTextInputBinding
import inputlayout.PlaceholderHelper
import com.alleren.base.R.string as StringRes
import styling.StyleApplier
import textcontroller.bindToEditText
import com.alleren.base.R.drawable as DrawableRes
import com.alleren.base.R.id as IdRes

object MaskedTextBinder {
    /**
     * Rewrites [editable] so that it follows [mask]: input characters that fit the current
     * mask character are kept, literal mask characters are inserted, everything else is skipped.
     */
    @JvmStatic
    fun applyMask(editable: Editable, mask: String) {
        // Each mask character fills at most one output position. The inner loop scans forward from
        // index until that position is filled or the input runs out. Once the input is used up,
        // the later mask positions add nothing, trailing literals included, so the output never
        // runs past the last input character that was kept.
        val builder = StringBuilder()
        var index = 0
        for (maskChar in mask) {
            val maskCharacter = MaskCharacter.fromChar(maskChar)
            while (index < editable.length) {
                val inputChar = editable[index]
                if (maskCharacter.matches(inputChar)) {
                    builder.append(inputChar)
                    // The break moves on to the next mask character with the matching input
                    // character used up.
                    index++
                    break
                }
                if (maskCharacter is MaskCharacter.Literal) {
                    builder.append(maskChar)
                    // index is not advanced here, so the input character that did not fit the
                    // literal is tried again against the next mask character. For example, a
                    // literal followed by a matching slot turns one typed character into the
                    // literal plus that character.
                    break
                }
                // An input character that fits neither case is dropped, and the scan tries the
                // next one for the same mask position.
                index++
            }
        }
        // The whole content is replaced with the rebuilt text, so characters that were skipped
        // disappear from the field.
        editable.replace(0, editable.length, builder)
    }

    @JvmStatic
    fun bindMaskTextInputState(layout: TextInputLayout, newState: MaskInputState) {
        // Returns early when the stored state equals the new one, so binding an unchanged state
        // does not reset the text, hint or listeners.
        val currentState = layout.getTag(IdRes.pi2_current_state) as? MaskInputState
        if (currentState == newState) {
            return
        }
        layout.setTag(IdRes.pi2_current_state, newState)

        // This runs before this state's watcher is attached, so this mask does not reformat the
        // prefill. A watcher from an earlier state is removed before the prefill is set, so
        // rebinding never stacks two masks.
        (layout.getTag(IdRes.pi2_mask_text_watcher) as? MaskTextWatcher)?.let {
            layout.editText?.removeTextChangedListener(it)
        }
        newState.prefill?.let {
            layout.editText?.setText(it)
        }
        newState.label?.let {
            layout.hint = it
        }
        newState.placeholder?.let {
            layout.placeholderText = it
            PlaceholderHelper.updatePlaceholder(layout)
        }

        // secure is nullable, so a null value counts as not secure. The toggle is only set up when
        // a mask is also present.
        if (newState.secure == true) {
            newState.mask?.let { mask ->
                layout.endIconContentDescription =
                    layout.context.getString(StringRes.pi2_toggle_secure_button)
                layout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                layout.setEndIconDrawable(
                    ContextCompat.getDrawable(layout.context, DrawableRes.pi2_material_ic_visibility_on)
                )
                layout.editText?.transformationMethod = MaskTransformationMethod(mask)
                // Toggles between the hidden and the plain text
                layout.setEndIconOnClickListener {
                    // A non-null transformation method means the text is hidden right now. A click
                    // clears it to show the plain text with the visibility-off icon, or restores a
                    // new MaskTransformationMethod with the visibility-on icon.
                    val isMasked = layout.editText?.transformationMethod != null
                    layout.editText?.transformationMethod =
                        if (!isMasked) MaskTransformationMethod(mask) else null
                    layout.setEndIconDrawable(
                        ContextCompat.getDrawable(
                            layout.context,
                            if (isMasked) DrawableRes.pi2_material_ic_visibility_off else DrawableRes.pi2_material_ic_visibility_on
                        )
                    )
                }
            }
        }

        val mask = newState.mask
        // A watcher is attached only for a non-blank mask. It is saved in a tag so the next state
        // change can detach it before setting its prefill.
        if (!mask.isNullOrBlank()) {
            val watcher = MaskTextWatcher(mask)
            layout.editText?.addTextChangedListener(watcher)
            layout.setTag(IdRes.pi2_mask_text_watcher, watcher)
        }
    }

    @JvmStatic
    fun bindMaskedTextInput(
        component: InputMaskedTextComponent,
        uiComponentHelper: UiComponentHelper,
    ): TextInputLayout {
        val binding = MaskedTextInputBinding.inflate(uiComponentHelper.layoutInflater)

        // Every field comes from the optional attributes, so a component without attributes binds
        // a state in which all values are null.
        bindMaskTextInputState(
            binding.root,
            MaskInputState(
                prefill = component.config.attributes?.prefill,
                mask = component.config.attributes?.mask,
                secure = component.config.attributes?.secure,
                label = component.config.attributes?.label,
                placeholder = component.config.attributes?.placeholder,
            )
        )

        // The text controller is bound after the initial state, so by then the prefill and the
        // mask watcher are already on the edit text.
        binding.root.editText?.let {
            component.textController.bindToEditText(it)
        }
        // Styles are not applied at inflation but deferred until the helper's bind callback runs.
        uiComponentHelper.doOnBind {
            component.config.styles?.let {
                StyleApplier.applyStyles(binding.root, it)
            }
        }
        return binding.root
    }
}
