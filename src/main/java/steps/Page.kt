package steps

import android.os.Parcelable
import com.jalrador.sdk2.inquiry.network.dto.styling.StepStyles
import com.jalrador.sdk2.inquiry.steps.ui.components.UiComponent

/** A page of components with its step's styles. */
interface Page : Parcelable {
    val components: List<UiComponent>?
    val styles: StepStyles.UiStepStyle?
}
