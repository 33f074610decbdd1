/*
 * Holds a currency input's config and a numeric value that may be null; each new number goes
 * through createNumberComponent, which returns a copy sharing the same NumberController.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.squareup.moshi.Json
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import app.inquiry.ui.Disableable
import app.inquiry.ui.Hideable
import app.inquiry.ui.NumberComponentFactory
import app.inquiry.controllers.NumberController
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputCurrencyComponent(
    override val config: UiComponentConfig.InputCurrency,
    val value: Number? = config.attributes?.prefill,
) : UiComponent, NumberComponentFactory, Disableable, Hideable {

    @IgnoredOnParcel
    override val items: MutableList<Any> = mutableListOf()

    /**
     * Left out of the parcel, so a restored instance gets a controller rebuilt from value by this
     * initializer.
     */
    @IgnoredOnParcel
    @Json(ignore = true)
    override var numberController = NumberController(value)

    /**
     * Read from config on each access; null whenever attributes is absent.
     */
    override val disabled: JsonLogicBoolean? get() = config.attributes?.disabled

    override val hidden: JsonLogicBoolean? get() = config.attributes?.hidden

    override fun createNumberComponent(newValue: Number?): InputCurrencyComponent {
        // The copy shares this component's controller.
        return copy(value = newValue).also { it.numberController = numberController }
    }
}
