/*
 * Holds a phone number field's config and current text, which falls back to the prefill and then
 * to an empty string. createTextInputComponent makes a copy with the new text and reuses this
 * instance's text controller. Disabled and hidden are read from the config attributes on every
 * access.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcelable
import com.squareup.moshi.Json
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputPhoneNumberComponent(
    override val config: UiComponentConfig.InputPhoneNumber,
    val value: String = config.attributes?.prefill ?: "",
) :
    UiComponent,
    app.inquiry.ui.InputTextFactory,
    app.inquiry.ui.Disableable,
    app.inquiry.ui.Hideable,
    Parcelable {

    /**
     * This is left out of the parcel, equals and the constructor, so it starts empty on every new,
     * copied or restored instance.
     */
    @IgnoredOnParcel
    override val items = mutableListOf<Any>()

    override val disabled: JsonLogicBoolean?
        get() = config.attributes?.disabled

    override val hidden: JsonLogicBoolean?
        get() = config.attributes?.hidden

    @IgnoredOnParcel
    @Json(ignore = true)
    override var textController: app.inquiry.mask.InputMaskProvider = app.inquiry.mask.TextControllerFactory.create(value)

    override fun createTextInputComponent(newString: String): InputPhoneNumberComponent {
        return copy(value = newString).also { it.textController = textController }
    }
}
