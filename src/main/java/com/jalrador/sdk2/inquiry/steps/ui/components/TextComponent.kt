/*
 * Wraps a Text config as a parcelable component. Its disabled, hidden and text values are read
 * from the config attributes on each access, and its items list is never filled by this class.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import app.inquiry.ui.Disableable
import app.inquiry.ui.Hideable
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class TextComponent(
    override val config: UiComponentConfig.Text
) : UiComponent, Disableable, Hideable {
    /**
     * The list is declared in the body, not the constructor, so it is left out of the data class
     * equals and is not written by Parcelize.
     */
    private val children = mutableListOf<UiComponent>()

    override val disabled get() = config.attributes?.disabled
    override val hidden get() = config.attributes?.hidden
    override val items: List<UiComponent> get() = children
    /**
     * Falls back to an empty string when attributes or its text is null.
     */
    val text: CharSequence get() = config.attributes?.text.orEmpty()
}
