/*
 * Wraps an action-button config as a parcelable button component with no child components.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ActionButtonComponent(
    override val config: UiComponentConfig.ActionButton
) : ButtonComponent {
    /**
     * Not parcelled, so a restored instance starts out not loading.
     */
    @IgnoredOnParcel
    override var isLoading: Boolean = false

    @IgnoredOnParcel
    override val items: List<UiComponent> = mutableListOf()
}
