/*
 * Wraps a Title config as a parcelable component. Its disabled and hidden flags are read from the
 * config attributes on each access, and its items list is never filled by this class.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import app.inquiry.ui.Disableable
import app.inquiry.ui.Hideable
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class TitleComponent(
    override val config: UiComponentConfig.Title
) : UiComponent, Disableable, Hideable {

    /**
     * Being a body property, it is excluded from equals and from the parcel, so an unparcelled
     * copy starts with a new empty list.
     */
    private val children = mutableListOf<UiComponent>()

    override val disabled get() = config.attributes?.disabled
    override val hidden: JsonLogicBoolean? get() = config.attributes?.hidden
    override val items: List<UiComponent> get() = children
}
