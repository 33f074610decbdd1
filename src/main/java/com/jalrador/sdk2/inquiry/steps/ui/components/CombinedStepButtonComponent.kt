/*
 * Wraps a combined-step-button config as a parcelable button component holding no children.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CombinedStepButtonComponent(
    override val config: UiComponentConfig.CombinedStepButton
) : ButtonComponent {
    /**
     * Excluded from the parcel, so a restored instance is not loading.
     */
    @IgnoredOnParcel
    override var isLoading: Boolean = false

    @IgnoredOnParcel
    override val items: List<UiComponent> = mutableListOf()
}
