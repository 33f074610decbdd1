/*
 * Builds Android button views from button component configs and turns server UI configs into
 * component objects. When a config carries explicit styles, the button is built without a resolved
 * style attribute and those styles are applied inside a callback registered with doOnBind. Without
 * styles, a theme attribute chosen by button type is passed at construction instead.
 * mapToComponents runs each config through toComponent and drops the null results, and
 * replaceComponent swaps one component across a tree of containers.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.google.android.material.button.MaterialButton
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import com.jalrador.sdk2.inquiry.shared.ui.ButtonWithLoadingIndicator
import app.inquiry.ui.ContainerComponent
import app.inquiry.ui.UiComponentHelper
import styling.applyButtonStyle
import styling.applyLoadingButtonStyle
import com.google.android.material.R.attr as ButtonStyleAttrs
import com.alleren.base.R.attr as SdkStyleAttrs

/**
 * On the styled path the two-argument constructor is used and the text is set at once, while the
 * styles are only applied in the doOnBind callback. On the unstyled path resolveButtonStyle
 * supplies the defStyleAttr. Text is set on either path only when attributes is non-null.
 */
fun ButtonComponent.createMaterialButton(uiComponentHelper: UiComponentHelper): MaterialButton {
    // Copying styles into a local val lets the compiler treat it as non-null both in the branch
    // and inside the doOnBind lambda.
    val styles = config.styles
    return if (styles != null) {
        MaterialButton(uiComponentHelper.context).also { button ->
            config.attributes?.let { button.text = it.text }
            uiComponentHelper.doOnBind {
                button.applyButtonStyle(styles)
            }
        }
    } else {
        MaterialButton(uiComponentHelper.context, null, config.resolveButtonStyle()).also { button ->
            config.attributes?.let { button.text = it.text }
        }
    }
}

/**
 * Follows the same split as createMaterialButton. The second constructor argument is 0 on the
 * styled path and the attribute from resolveButtonStyle otherwise.
 */
fun ButtonComponent.createButtonWithLoadingIndicator(uiComponentHelper: UiComponentHelper): ButtonWithLoadingIndicator {
    val styles = config.styles
    return if (styles != null) {
        ButtonWithLoadingIndicator(uiComponentHelper.context, 0).also { button ->
            config.attributes?.let { button.text = it.text }
            uiComponentHelper.doOnBind {
                button.applyLoadingButtonStyle(styles)
            }
        }
    } else {
        ButtonWithLoadingIndicator(
            uiComponentHelper.context,
            config.resolveButtonStyle()
        ).also { button ->
            config.attributes?.let { button.text = it.text }
        }
    }
}

/**
 * A null type and PRIMARY both map to materialButtonStyle, and SECONDARY maps to the SDK's
 * materialButtonStyleSecondary. Because the when is used as an expression, it has no else branch
 * and must stay exhaustive.
 */
private fun UiComponentConfig.Button.resolveButtonStyle(): Int {
    val buttonType = attributes?.buttonType
    return when (buttonType) {
        null -> ButtonStyleAttrs.materialButtonStyle
        UiComponentConfig.Button.ButtonType.PRIMARY -> ButtonStyleAttrs.materialButtonStyle
        UiComponentConfig.Button.ButtonType.SECONDARY -> SdkStyleAttrs.materialButtonStyleSecondary
    }
}

/**
 * Creates a [RemoteImageComponent] for this config.
 */
fun UiComponentConfig.RemoteImage.remoteImageComponent() = RemoteImageComponent(this)

/**
 * Order is kept and entries that map to null are skipped. For example, [Text, Unknown, Title]
 * becomes [TextComponent, TitleComponent].
 */
fun List<UiComponentConfig>.mapToComponents(): List<UiComponent> {
    return mapNotNull { it.toComponent() }
}

/**
 * Replaces [old] with [new], also inside nested containers.
 */
fun List<UiComponent>.replaceComponent(old: UiComponent, new: UiComponent): List<UiComponent> =
    map { root ->
        when (root) {
            is ContainerComponent ->
                if (root == old) new else root.withChildren(root.children.replaceComponent(old, new))

            else -> if (root == old) new else root
        }
    }

/**
 * Most configs are wrapped directly by their component constructor. InputMultiSelect, InputSelect
 * and CreatePersonaSheet go through factory functions, RemoteImage goes through
 * remoteImageComponent, and InputAddress also gets a precomputed isAddressEmpty flag.
 */
fun UiComponentConfig.toComponent(): UiComponent? {
    return when (this) {
        is UiComponentConfig.Branding -> BrandingComponent(this)
        is UiComponentConfig.ActionButton -> ActionButtonComponent(this)
        is UiComponentConfig.CancelButton -> CancelButtonComponent(this)
        is UiComponentConfig.CombinedStepButton -> CombinedStepButtonComponent(this)
        is UiComponentConfig.CompleteButton -> CompleteButtonComponent(this)
        is UiComponentConfig.SubmitButton -> SubmitButtonComponent(this)
        is UiComponentConfig.ClickableStack -> ClickableStackComponent(this)
        is UiComponentConfig.CombinedStepImagePreview -> ImagePreviewComponent(this)
        is UiComponentConfig.ESignature -> ESignatureComponent(this)
        is UiComponentConfig.Footer -> FooterComponent(this)
        is UiComponentConfig.GovernmentIdNfcScan -> GovernmentIdNfcScanComponent(this)
        is UiComponentConfig.HorizontalStack -> HorizontalStackComponent(this)
        is UiComponentConfig.InputAddress -> InputAddressComponent(
            this,
            isAddressEmpty = isAddressEmpty(this)
        )

        is UiComponentConfig.InputCheckbox -> InputCheckboxComponent(this)
        is UiComponentConfig.InputCheckboxGroup -> InputCheckboxGroupComponent(this)
        is UiComponentConfig.InputConfirmationCode -> InputConfirmationCodeComponent(this)
        is UiComponentConfig.InputDate -> InputDateComponent(this)
        is UiComponentConfig.InputMaskedText -> InputMaskedTextComponent(this)
        is UiComponentConfig.InputMultiSelect -> InputMultiSelectComponent.create(this)
        is UiComponentConfig.InputNumber -> InputNumberComponent(this)
        is UiComponentConfig.InputPhoneNumber -> InputPhoneNumberComponent(this)
        is UiComponentConfig.InputRadioGroup -> InputRadioGroupComponent(this)
        is UiComponentConfig.InputSelect -> InputSelectComponent.Factory.create(this)
        is UiComponentConfig.InputText -> InputTextComponent(this)
        is UiComponentConfig.InputTextArea -> InputTextAreaComponent(this)
        is UiComponentConfig.LocalImage -> LocalImageComponent(this)
        is UiComponentConfig.PrivacyPolicy -> PrivacyPolicyComponent(this)
        is UiComponentConfig.QRCode -> QRCodeComponent(this)
        is UiComponentConfig.RemoteImage -> remoteImageComponent()
        is UiComponentConfig.Spacer -> SpacerComponent(this)
        is UiComponentConfig.Text -> TextComponent(this)
        is UiComponentConfig.Title -> TitleComponent(this)
        is UiComponentConfig.CreatePersonaSheet -> CreatePersonaSheetComponent.create(this)
        is UiComponentConfig.InputCurrency -> InputCurrencyComponent(this)
        is UiComponentConfig.InputInternationalDb -> InputInternationalDbComponent(this)
        is UiComponentConfig.VerifyPersonaButton -> VerifyPersonaButtonComponent(this)
        // Unknown is matched as a single object rather than by type check. Returning null for it
        // is what lets mapToComponents leave it out.
        UiComponentConfig.Unknown -> {
            null
        }
    }
}

/**
 * True when none of the address prefill values holds text.
 */
private fun isAddressEmpty(config: UiComponentConfig.InputAddress): Boolean {
    // A null attributes object or a null field counts as "", so a config without attributes is
    // empty. A street1 of "   " still counts as blank. A single field with text, such as a city of
    // "Oslo", makes the result false.
    return (
        config.attributes?.prefillAddressStreet1 ?: ""
        ).isBlank() &&
        (config.attributes?.prefillAddressStreet2 ?: "").isBlank() &&
        (config.attributes?.prefillAddressCity ?: "").isBlank() &&
        (config.attributes?.prefillAddressPostalCode ?: "").isBlank() &&
        (config.attributes?.prefillAddressSubdivision ?: "").isBlank()
}
