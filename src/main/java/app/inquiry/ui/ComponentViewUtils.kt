/*
 * Holds two helpers for g_2 components: one returns no view for any input, and the other returns a
 * copy whose screen config has one child component swapped.
 */
package app.inquiry.ui

import android.view.View
import com.jalrador.sdk2.inquiry.steps.ui.components.g_2
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.y_2

internal fun createUnsupportedView(
    component: g_2,
    uiComponentHelper: UiComponentHelper
): View? {
    return null
}

internal fun replaceComponent(
    component: g_2,
    old: UiComponent,
    new: UiComponent
): g_2 {
    val configModel = component.a0()
    val components = configModel.components
    // A null component list stays null in the copied config.
    val replacedComponents =
        components?.let { y_2.h(it, old, new) }
    val replacedConfig = configModel.copy(components = replacedComponents)
    return component.copy(screen = replacedConfig)
}
