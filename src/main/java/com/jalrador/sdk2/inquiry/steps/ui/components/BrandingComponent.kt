/*
 * Wraps a branding config as a parcelable UI component; only the config is parcelled.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class BrandingComponent(
    override val config: UiComponentConfig.Branding
) : UiComponent
