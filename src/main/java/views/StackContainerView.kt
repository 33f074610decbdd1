package views

import android.content.Context
import android.view.View
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent
import java.lang.ref.WeakReference

/** The gap between two children of a stack; [associatedComponents] are the components it stands beside. */
class StackContainerView(context: Context) : View(context) {
    val associatedComponents = mutableListOf<WeakReference<UiComponent>>()
}
