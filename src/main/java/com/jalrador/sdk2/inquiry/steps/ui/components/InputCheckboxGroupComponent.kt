/*
 * Holds a checkbox group's selected strings alongside its config, and builds a new instance for
 * each new selection that reuses the same StringSetController, so one controller lasts across
 * every immutable copy.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.squareup.moshi.Json
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import app.inquiry.ui.Disableable
import app.inquiry.ui.Hideable
import app.inquiry.ui.CheckboxComponentFactory
import app.inquiry.controllers.StringSetController
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputCheckboxGroupComponent(
    override val config: UiComponentConfig.InputCheckboxGroup,
    val value: Set<String> = config.attributes?.prefill?.toSet() ?: emptySet()
) : UiComponent, Disableable, Hideable, CheckboxComponentFactory {

    @IgnoredOnParcel
    override val items: MutableList<Any> = mutableListOf()

    @IgnoredOnParcel
    @Json(ignore = true)
    override var stringSetController = StringSetController(value)

    override val disabled: JsonLogicBoolean? get() = config.attributes?.disabled

    override val hidden: JsonLogicBoolean? get() = config.attributes?.hidden

    override fun createCheckboxComponent(newValue: Set<String>): InputCheckboxGroupComponent {
        // The copy shares this component's controller.
        return copy(value = newValue).also { it.stringSetController = stringSetController }
    }
}
