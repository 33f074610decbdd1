/*
 * Keeps a date input's config and its date text, and builds a DateController from the value, the
 * config's month placeholder and its month names; createTextComponent returns copies that keep
 * that controller.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.squareup.moshi.Json
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import app.inquiry.ui.Disableable
import app.inquiry.ui.Hideable
import app.inquiry.ui.TextComponentFactory
import app.inquiry.controllers.DateController
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputDateComponent(
    override val config: UiComponentConfig.InputDate,
    val value: String? = config.attributes?.prefill
) : UiComponent, TextComponentFactory, Disableable, Hideable {
    @IgnoredOnParcel
    override val items: MutableList<Any> = mutableListOf()

    @IgnoredOnParcel
    @Json(ignore = true)
    override var dateController = DateController(
        initialValue = value,
        placeholder = config.attributes?.placeholderMonth,
        textualMonths = config.attributes?.textMonths ?: emptyList()
    )

    override val disabled: JsonLogicBoolean? get() = config.attributes?.disabled

    override val hidden: JsonLogicBoolean? get() = config.attributes?.hidden

    /**
     * A plain copy runs this class's initializers again and builds a new DateController from
     * newDate, so the old one is assigned back.
     */
    override fun createTextComponent(newDate: String?): InputDateComponent {
        // The copy shares this component's controller.
        return copy(value = newDate).also { it.dateController = dateController }
    }
}
