/*
 * Holds a multi-line text input's config and current string, reading the disabled and hidden rules
 * from the config attributes each time they are asked for. The starting value is the prefill, or
 * empty when attributes or prefill is null. Each edit yields a new instance through
 * createTextInputComponent.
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
internal data class InputTextAreaComponent(
    override val config: UiComponentConfig.InputTextArea,
    val value: String = config.attributes?.prefill ?: "",
) : UiComponent, InputTextFactory, Disableable, Hideable {

    override val disabled: JsonLogicBoolean?
        get() = config.attributes?.disabled

    override val hidden: JsonLogicBoolean?
        get() = config.attributes?.hidden

    @IgnoredOnParcel
    override val items: List<UiComponent> = mutableListOf()

    /**
     * Skipped by Parcelize and Moshi; after unparcelling it is rebuilt from the restored value.
     */
    @IgnoredOnParcel
    @Json(ignore = true)
    override var textController: InputMaskProvider = TextControllerFactory.create(value)

    // The copy keeps the current text controller instead of creating a new one
    override fun createTextInputComponent(newString: String): InputTextAreaComponent {
        val new = copy(value = newString)
        // copy runs the initializer, which would otherwise build a controller from newString.
        new.textController = this.textController
        return new
    }
}
