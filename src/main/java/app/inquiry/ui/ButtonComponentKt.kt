package app.inquiry.ui

import com.jalrador.sdk2.inquiry.shared.ui.ButtonWithLoadingIndicator
import com.jalrador.sdk2.inquiry.steps.ui.components.createButtonWithLoadingIndicator
import com.jalrador.sdk2.inquiry.steps.ui.components.SubmitButtonComponent

 /**
  * Delegates entirely to createButtonWithLoadingIndicator; this extension adds no binding or styling of its own.
  */
 fun SubmitButtonComponent.createButton(
    uiComponentHelper: UiComponentHelper,
): ButtonWithLoadingIndicator = createButtonWithLoadingIndicator(uiComponentHelper)
