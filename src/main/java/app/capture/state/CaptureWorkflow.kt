package app.capture.state

import android.graphics.Bitmap
import android.os.Parcelable
import app.camera.capture.VideoCaptureHelper
import app.capture.state.CaptureFlowState.ReviewState
import app.idscan.image.CameraProperties
import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import java.io.File

/**
 * The government id capture on the workflow runtime: the country's id types are listed, the chosen
 * one's sides are each captured from the camera and reviewed ([renderCapture] goes on from an
 * accepted picture), and the captured files are submitted. [IdWorkflow] holds each step's state change.
 */
class CaptureWorkflow(private val videoCaptureHelper: VideoCaptureHelper = VideoCaptureHelper()) :
    StatefulWorkflow<CaptureWorkflow.CaptureProps, CaptureFlowState, CaptureWorkflow.Output, CaptureWorkflow.Rendering>() {

    /** The country the ids are of ([value] is its code). */
    data class Config(val value: String)

    data class CaptureProps(
        val config: Config,
        val ids: List<DocumentId>,
        val captureDir: File,
        val parts: List<Parcelable> = emptyList(),
        val uploadingIds: List<IdForReview> = emptyList(),
        val cameraProps: CameraProperties = CameraProperties(),
        val captureFrames: List<CapturedImageFile> = emptyList(),
        val captureMode: CaptureModes = CaptureModes.Upload,
    )

    /** What the camera's video capture is set to: the preferred modes ([preferredModes]), and whether it is on ([isEnabled]). */
    class VideoCaptureConfig(private val modes: List<CaptureModes>, private val enabled: Boolean) {
        fun preferredModes() = modes
        fun isEnabled() = enabled
    }

    class CameraViewProps(val videoCaptureConfig: VideoCaptureConfig)

    sealed class Output {
        data class Error(val value: Throwable) : Output()
    }

    sealed class Rendering {
        class Instructions(val ids: List<DocumentId>, val onSelect: (DocumentId) -> Unit) : Rendering()
        class Camera(val side: DocumentId.DocumentSide, val documentName: String, val error: String?, val onPicture: (Bitmap?) -> Unit) : Rendering()
        class Review(val imagePath: String, val onAccept: () -> Unit, val onRetake: () -> Unit) : Rendering()
        class Submitting(val state: CaptureFlowState.Submit) : Rendering()
    }

    override fun initialState(props: CaptureProps, snapshot: Snapshot?): CaptureFlowState = idWorkflow(props).initialState()

    override fun render(
        renderProps: CaptureProps,
        renderState: CaptureFlowState,
        context: RenderContext
    ): Rendering {
        val flow = idWorkflow(renderProps)
        fun go(next: () -> CaptureFlowState) = context.actionSink.send(action { state = next() })
        return when (renderState) {
            is CaptureFlowState.WaitForAutocapture -> Rendering.Camera(renderState.currentPart.side,
                (renderState.captureConfig as CaptureConfig.Active).value.sides.first().documentName, renderState.error?.message) { picture ->
                go { flow.onPictureTaken(renderState, picture) }
            }
            is ReviewState -> Rendering.Review(renderState.idForReview.frames.first().absoluteFilePath,
                onAccept = { renderCapture(renderProps, renderState, context, videoCaptureHelper) },
                onRetake = { go { flow.retake(renderState as CaptureFlowState.ReviewCapturedImage) } })
            is CaptureFlowState.Submit -> Rendering.Submitting(renderState)
            else -> Rendering.Instructions(renderProps.ids) { id -> go { flow.selectId(renderState as CaptureFlowState.ShowInstructions, id) } }
        }
    }

    override fun snapshotState(state: CaptureFlowState): Snapshot? = null

    private fun idWorkflow(props: CaptureProps) = IdWorkflow(IdWorkflow.Input(props.config.value, props.ids, props.captureDir))
}

/** Goes on from the reviewed picture with the id [capturePartProps]: its next side's camera, or the submit. */
internal fun showCapture(
    renderProps: CaptureWorkflow.CaptureProps,
    renderState: ReviewState,
    context: BaseRenderContext<CaptureWorkflow.CaptureProps, CaptureFlowState, CaptureWorkflow.Output>,
    idForReview: IdForReview,
    capturePartProps: DocumentId,
    videoCaptureHelper: VideoCaptureHelper,
    cameraProperties: CameraProperties,
    overridePart: String? = null,
    retryCount: Int = 0
) {
    context.actionSink.send(action {
        state = IdWorkflow(IdWorkflow.Input(renderProps.config.value, renderProps.ids, renderProps.captureDir)).accept(renderState, capturePartProps)
    })
}

/** Ends the capture with [output]; the video capture is let go. */
internal fun <P> WorkflowAction<P, CaptureFlowState, CaptureWorkflow.Output>.Updater.sendOutput(
    context: BaseRenderContext<CaptureWorkflow.CaptureProps, CaptureFlowState, CaptureWorkflow.Output>,
    output: CaptureWorkflow.Output,
    videoCaptureHelper: VideoCaptureHelper
) {
    videoCaptureHelper.release()
    setOutput(output)
}

/** The frames captured so far in the current state, or none when [resetFrames]. */
internal fun <P, O> WorkflowAction<P, CaptureFlowState, O>.Updater.captureCurrentState(resetFrames: Boolean): List<CapturedImageFile> =
    if (resetFrames) emptyList() else (state as? ReviewState)?.idForReview?.frames.orEmpty()
