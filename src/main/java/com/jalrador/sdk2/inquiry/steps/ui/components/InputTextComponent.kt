/*
 * Holds a single-line text input's config and current string, with disabled and hidden read from
 * the config attributes on each access. The value defaults to the prefill, or empty if attributes
 * or prefill is null. Edits produce new instances via createTextInputComponent, so the data class
 * stays immutable apart from the controller.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.squareup.moshi.Json
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.inquiry.mask.InputMaskProvider
import app.inquiry.mask.TextControllerFactory
import app.inquiry.ui.Disableable
import app.inquiry.ui.Hideable
import app.inquiry.ui.InputTextFactory

@Parcelize
internal data class InputTextComponent(
    override val config: UiComponentConfig.InputText,
    val value: String = config.attributes?.prefill ?: "",
) : UiComponent, InputTextFactory, Disableable, Hideable {

    override val disabled: JsonLogicBoolean?
        get() = config.attributes?.disabled

    override val hidden: JsonLogicBoolean?
        get() = config.attributes?.hidden

    @IgnoredOnParcel
    override val items: List<UiComponent> = mutableListOf()

    /**
     * Ignored by Parcelize and Moshi; unparcelling rebuilds it from the restored value.
     */
    @IgnoredOnParcel
    @Json(ignore = true)
    override var textController: InputMaskProvider = TextControllerFactory.create(value)

    // The copy keeps the current text controller instead of creating a new one
    override fun createTextInputComponent(newString: String): InputTextComponent {
        val new = copy(value = newString)
        // The constructor behind copy already made a fresh controller; this replaces it.
        new.textController = this.textController
        return new
    }
}
