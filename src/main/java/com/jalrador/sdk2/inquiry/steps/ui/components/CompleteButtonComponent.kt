/*
 * Wraps a complete-button config as a parcelable button component with no child components.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CompleteButtonComponent(
    override val config: UiComponentConfig.CompleteButton
) : ButtonComponent {
    /**
     * Left out of the parcel, so restore resets it to false.
     */
    @IgnoredOnParcel
    override var isLoading: Boolean = false

    @IgnoredOnParcel
    override val items: List<UiComponent> = mutableListOf()
}
