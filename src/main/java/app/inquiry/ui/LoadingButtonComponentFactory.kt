/*
 * Builds a button with a loading indicator by passing the component and helper straight to
 * createButtonWithLoadingIndicator.
 */
package app.inquiry.ui

import com.jalrador.sdk2.inquiry.shared.ui.ButtonWithLoadingIndicator
import com.jalrador.sdk2.inquiry.steps.ui.components.ButtonComponent
import com.jalrador.sdk2.inquiry.steps.ui.components.createButtonWithLoadingIndicator

internal fun createLoadingButton(
    component: ButtonComponent,
    uiComponentHelper: UiComponentHelper
): ButtonWithLoadingIndicator = component.createButtonWithLoadingIndicator(uiComponentHelper)
