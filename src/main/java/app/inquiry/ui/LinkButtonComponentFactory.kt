/*
 * Builds a link button by passing straight to createMaterialButton, as the plain button factory
 * does.
 */
package app.inquiry.ui

import com.google.android.material.button.MaterialButton
import com.jalrador.sdk2.inquiry.steps.ui.components.ButtonComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.createMaterialButton

internal fun createLinkButton(
    component: ButtonComponent,
    uiComponentHelper: UiComponentHelper
): MaterialButton = component.createMaterialButton(uiComponentHelper)
