/*
 * Wraps a VerifyPersonaButton config as a button component that tracks a mutable loading flag.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components

import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import kotlinx.parcelize.Parcelize

/**
 * This is a plain class, not a data class, so == compares identity, which is what replaceComponent
 * relies on to find it.
 */
@Parcelize
internal class VerifyPersonaButtonComponent(
    override val config: UiComponentConfig.VerifyPersonaButton
) : ButtonComponent {
    /**
     * Starts false, and since it is declared in the body, Parcelize does not save it.
     */
    override var isLoading: Boolean = false
    private val children = mutableListOf<UiComponent>()
    override val items: List<UiComponent> get() = children
}
