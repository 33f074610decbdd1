/*
 * Wraps a cancel-button config as a parcelable button component with no child components.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CancelButtonComponent(
    override val config: UiComponentConfig.CancelButton
) : ButtonComponent {
    /**
     * Skipped when parcelling, so this resets to false after restore.
     */
    @IgnoredOnParcel
    override var isLoading: Boolean = false

    @IgnoredOnParcel
    override val items: List<UiComponent> = mutableListOf()
}
