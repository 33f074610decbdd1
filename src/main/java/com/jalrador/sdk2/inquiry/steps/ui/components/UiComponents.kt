package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcelable
import app.inquiry.ui.ContainerComponent
import app.inquiry.ui.Disableable
import app.inquiry.ui.Hideable
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import screens.Screen

// Kotlin form of UiComponent.java and ButtonComponent.java (those stay out of the build): the
// components are Kotlin classes, and a Kotlin property (config, isLoading) can't implement a Java getter.

/** The base of all UI components, e.g. text, buttons. The name is read from the config. */
interface UiComponent : Parcelable {
    val config: UiComponentConfig
    val name: String get() = config.name
}

/** A button: its disabled and hidden rules come from the config's attributes, null when there are none. */
interface ButtonComponent : UiComponent, Disableable, Hideable {
    override val config: UiComponentConfig.Button
    var isLoading: Boolean
    override val disabled: JsonLogicBoolean? get() = config.attributes?.disabled
    override val hidden: JsonLogicBoolean? get() = config.attributes?.hidden
}

/** A component shown as a sheet over the step, with its own screen. */
interface Sheet : UiComponent {
    var shown: Boolean
    var showing: Boolean
    val hideWhenTappedOutside: Boolean
    val screen: Screen
}

@Parcelize
data class SubmitButtonComponent(override val config: UiComponentConfig.SubmitButton) : ButtonComponent {
    @IgnoredOnParcel override var isLoading: Boolean = false
    @IgnoredOnParcel override val items = mutableListOf<Any>()
}

@Parcelize
data class ClickableStackComponent(
    override val config: UiComponentConfig.ClickableStack,
    override val children: List<UiComponent> = config.children?.mapToComponents() ?: emptyList(),
) : ContainerComponent, Hideable {
    @IgnoredOnParcel override val items = mutableListOf<Any>()
    override val hidden: JsonLogicBoolean? get() = config.attributes?.hidden
    override fun withChildren(children: List<UiComponent>): ContainerComponent = copy(children = children)
}

/** A signature drawn by the user; value holds the drawn strokes as an image's bytes, null until signed. */
@Parcelize
data class ESignatureComponent(
    override val config: UiComponentConfig.ESignature,
    val value: ByteArray? = null,
) : UiComponent, Disableable, Hideable {
    @IgnoredOnParcel override val items = mutableListOf<Any>()
    /** The signature drawn, null until the user signs. */
    @IgnoredOnParcel val signatureState = app.inquiry.controllers.ImageController(null)
    override val disabled: JsonLogicBoolean? get() = config.attributes?.disabled
    override val hidden: JsonLogicBoolean? get() = config.attributes?.hidden
}

@Parcelize
data class GovernmentIdNfcScanComponent(override val config: UiComponentConfig.GovernmentIdNfcScan) : UiComponent

@Parcelize
data class InputAddressComponent(
    override val config: UiComponentConfig.InputAddress,
    val isAddressEmpty: Boolean,
) : UiComponent

@Parcelize
data class InputCheckboxComponent(
    override val config: UiComponentConfig.InputCheckbox,
    val value: Boolean = config.attributes?.prefill ?: false,
) : UiComponent

/** Options chosen from a list, starting from the prefill that names an option. */
@Parcelize
data class InputMultiSelectComponent(
    override val config: UiComponentConfig.InputMultiSelect,
    val selected: List<UiComponentConfig.Option>,
) : UiComponent {
    companion object {
        fun create(config: UiComponentConfig.InputMultiSelect) = InputMultiSelectComponent(
            config,
            config.attributes?.options.orEmpty().filter { it.value in config.attributes?.prefill.orEmpty() },
        )
    }
}

/** One option chosen from a list, starting from the prefill when it names an option. */
@Parcelize
data class InputSelectComponent(
    override val config: UiComponentConfig.InputSelect,
    val selected: UiComponentConfig.Option?,
) : UiComponent {
    object Factory {
        fun create(config: UiComponentConfig.InputSelect) = InputSelectComponent(
            config,
            config.attributes?.options?.firstOrNull { it.value == config.attributes.prefill },
        )
    }
}

@Parcelize
data class LocalImageComponent(override val config: UiComponentConfig.LocalImage) : UiComponent

@Parcelize
data class PrivacyPolicyComponent(override val config: UiComponentConfig.PrivacyPolicy) : UiComponent

@Parcelize
data class QRCodeComponent(override val config: UiComponentConfig.QRCode) : UiComponent

@Parcelize
data class RemoteImageComponent(override val config: UiComponentConfig.RemoteImage) : UiComponent

@Parcelize
data class SpacerComponent(override val config: UiComponentConfig.Spacer) : UiComponent
