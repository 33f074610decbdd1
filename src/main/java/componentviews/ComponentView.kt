package componentviews

import android.view.View
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

/** A step's component with the view drawn for it. */
data class ComponentView(val component: UiComponent, val view: View)
