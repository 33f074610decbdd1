package app.inquiry.ui

import com.google.android.material.button.MaterialButton
import com.jalrador.sdk2.inquiry.steps.ui.components.f_2
import com.jalrador.sdk2.inquiry.steps.ui.components.y_2

internal fun createLinkButton(
    component: f_2,
    uiComponentHelper: UiComponentHelper
): MaterialButton = y_2.b(component, uiComponentHelper)
