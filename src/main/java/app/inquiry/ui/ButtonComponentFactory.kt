package app.inquiry.ui

import com.google.android.material.button.MaterialButton
import com.jalrador.sdk2.inquiry.steps.ui.components.d_2
import com.jalrador.sdk2.inquiry.steps.ui.components.y_2

/**
 * Creation is handed entirely to y_2.b.
 */
internal fun createButton(
    component: d_2,
    uiComponentHelper: UiComponentHelper
): MaterialButton = y_2.b(component, uiComponentHelper)
