/*
 * Wraps a confirmation code input's config and its current string; each text change makes a copy
 * that reuses the existing text controller, while the controller and the code state stay out of
 * the parcel.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import codeinput.CodeInputState
import com.squareup.moshi.Json
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import app.inquiry.ui.Disableable
import app.inquiry.ui.Hideable
import app.inquiry.ui.InputTextFactory
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.inquiry.mask.TextControllerFactory

@Parcelize
data class InputConfirmationCodeComponent(
    override val config: UiComponentConfig.InputConfirmationCode,
    val value: String = config.attributes?.prefill ?: ""
) : UiComponent, InputTextFactory, Disableable, Hideable {

    @IgnoredOnParcel
    override val items: MutableList<Any> = mutableListOf()

    @IgnoredOnParcel
    @Json(ignore = true)
    override var textController = TextControllerFactory.create(value)

    /**
     * Built fresh for every instance and not handed on by createTextInputComponent, so each copy
     * starts with a new CodeInputState.
     */
    @IgnoredOnParcel
    val codeState = CodeInputState()

    override val disabled: JsonLogicBoolean? get() = config.attributes?.disabled

    override val hidden: JsonLogicBoolean? get() = config.attributes?.hidden

    override fun createTextInputComponent(newString: String): InputConfirmationCodeComponent {
        // The copy shares this component's controller.
        return copy(value = newString).also { it.textController = textController }
    }
}
