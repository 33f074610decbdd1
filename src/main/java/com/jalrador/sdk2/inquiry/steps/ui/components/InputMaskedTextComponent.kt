/*
 * Holds a masked text field's config and current string, which defaults to the config prefill or
 * else an empty string. Each edit produces a new copy through createTextInputComponent. The text
 * controller is passed from copy to copy rather than rebuilt, and it is left out of both the
 * parcel and the JSON.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcelable
import com.squareup.moshi.Json
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputMaskedTextComponent(
    override val config: UiComponentConfig.InputMaskedText,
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

    override fun createTextInputComponent(newString: String): InputMaskedTextComponent {
        // copy() first builds a new controller from newString, and the also block then replaces it
        // with this instance's controller.
        return copy(value = newString).also { it.textController = textController }
    }
}
