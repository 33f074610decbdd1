package app.hub

import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig
import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.WorkflowAction

/** The selfie flow's action scope and render context, the workflow library's, under the names its files use. */
typealias ActionScope<S, O> = WorkflowAction<SelfieFlow.RenderProps, S, O>.Updater
typealias RenderContext<S, O> = BaseRenderContext<SelfieFlow.RenderProps, S, O>

/** A picture shown beside the selfie camera: the server's remote image. */
typealias Pictograph = UiComponentConfig.RemoteImage

/** What the inquiry allows the selfie step to record beside the pictures. */
data class FeatureConfig(private val recordAudio: Boolean = false) {
    fun isRecordAudioAllowed() = recordAudio
}

/** The face detector's answer on a frame. */
class FaceDetector {
    sealed class CaptureOutcome {
        data object Cancelled : CaptureOutcome()
        data class Failed(val error: SelfieError) : CaptureOutcome()
    }
}

/** The camera feed's view. */
object EmptyScreenUiBinding {
    /** Lets the camera go when [state] leaves it: nothing of the state waits on the feed any more. */
    fun releaseCamera(state: CaptureState) = state.setPending(false)
}
