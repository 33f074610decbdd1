package app.inquiry.ui

import com.jalrador.sdk2.inquiry.shared.ui.ButtonWithLoadingIndicator
import com.jalrador.sdk2.inquiry.steps.ui.components.e_2
import com.jalrador.sdk2.inquiry.steps.ui.components.y_2

internal fun createLoadingButton(
    component: e_2,
    uiComponentHelper: UiComponentHelper
): ButtonWithLoadingIndicator = y_2.c(component, uiComponentHelper)
