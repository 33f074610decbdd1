/*
 * Holds a number field's config and its current value, which starts as the config prefill and may
 * be null. createNumberComponent returns a copy with the new value that keeps the existing number
 * controller. equals and hashCode cover only config and value.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import android.os.Parcelable
import com.squareup.moshi.Json
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputNumberComponent(
    override val config: UiComponentConfig.InputNumber,
    val value: Number? = config.attributes?.prefill,
) :
    UiComponent,
    app.inquiry.ui.NumberComponentFactory,
    app.inquiry.ui.Disableable,
    app.inquiry.ui.Hideable,
    Parcelable {

    @IgnoredOnParcel
    override val items = mutableListOf<Any>()

    override val disabled: JsonLogicBoolean?
        get() = config.attributes?.disabled

    override val hidden: JsonLogicBoolean?
        get() = config.attributes?.hidden

    /**
     * This is not parceled, so an unparceled instance gets a new controller built from its
     * restored value.
     */
    @IgnoredOnParcel
    @Json(ignore = true)
    override var numberController: app.inquiry.controllers.NumberController = app.inquiry.controllers.NumberController(value)

    override fun createNumberComponent(newValue: Number?): InputNumberComponent {
        return copy(value = newValue).also { it.numberController = numberController }
    }
}
