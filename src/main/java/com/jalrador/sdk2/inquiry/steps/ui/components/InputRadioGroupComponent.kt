/*
 * Holds a radio group's config and its chosen value as a string, which defaults to the prefill or
 * an empty string. A new choice produces a copy through createTextInputComponent that keeps the
 * same text controller. Parcelize and Moshi both skip that controller.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcelable
import com.squareup.moshi.Json
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputRadioGroupComponent(
    override val config: UiComponentConfig.InputRadioGroup,
    val value: String = config.attributes?.prefill ?: "",
) :
    UiComponent,
    app.inquiry.ui.InputTextFactory,
    app.inquiry.ui.Disableable,
    app.inquiry.ui.Hideable,
    Parcelable {

    @IgnoredOnParcel
    override val items = mutableListOf<Any>()

    override val disabled: JsonLogicBoolean?
        get() = config.attributes?.disabled

    override val hidden: JsonLogicBoolean?
        get() = config.attributes?.hidden

    @IgnoredOnParcel
    @Json(ignore = true)
    override var textController: app.inquiry.mask.InputMaskProvider = app.inquiry.mask.TextControllerFactory.create(value)

    override fun createTextInputComponent(newString: String): InputRadioGroupComponent {
        // The copy's own controller, built from newString during construction, is discarded in
        // favour of the current one.
        return copy(value = newString).also { it.textController = textController }
    }
}
