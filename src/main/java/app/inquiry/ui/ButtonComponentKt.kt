package app.inquiry.ui

import com.jalrador.sdk2.inquiry.shared.ui.ButtonWithLoadingIndicator
import com.jalrador.sdk2.inquiry.steps.ui.components.ComponentFactory
import com.jalrador.sdk2.inquiry.steps.ui.components.SubmitButtonComponent

 /**
  * Delegates entirely to ComponentFactory; this extension adds no binding or styling of its own.
  */
 fun SubmitButtonComponent.createButton(
    uiComponentHelper: UiComponentHelper,
): ButtonWithLoadingIndicator = ComponentFactory.createButtonWithLoadingIndicator(
    this,
    uiComponentHelper,
)
