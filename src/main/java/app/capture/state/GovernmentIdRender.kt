/*
 * Renders the review step of an ID capture flow and drives automatic classification of the
 * document under review. renderCapture looks at the review state's capture config: when it is
 * active it hands off to showCapture, and when it is idle it sends an action that marks
 * auto-classification as submitting. startClassification builds an AutoClassifyWorker from the
 * props and the review state and runs it. Depending on the result, it clears the submitting flag
 * and shows capture for the classified part, or it replaces the state with an
 * AutoClassificationError.
 */
package app.capture.state

import app.camera.capture.VideoCaptureHelper
import app.capture.state.CaptureFlowState.ReviewState
import app.capture.state.CaptureWorkflow.CaptureProps
import app.idscan.image.CameraProperties

import com.jalrador.sdk2.inquiry.governmentid.network.AutoClassifyWorker

import kotlin.reflect.typeOf

import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker

/**
 * Draws nothing itself; it only delegates to showCapture or sends one state-changing action.
 */
internal fun renderCapture(
  renderProps: CaptureProps,
  renderState: ReviewState,
  context: BaseRenderContext<CaptureProps, CaptureFlowState, CaptureWorkflow.Output>,
  videoCaptureHelper: VideoCaptureHelper
) {
  when (val captureConfig = renderState.captureConfig) {
    is CaptureConfig.Idle -> {
      context.actionSink.send(
        action {
          // The state may have moved on before the action runs, so anything other than a
          // ReviewState is left unchanged.
          val state = state as? ReviewState ?: return@action
          this.state = state.withAutoClassificationSubmitting(value = true)
        }
      )
    }
    is CaptureConfig.Active -> {
      // Camera properties come from the review state here, whereas the classification path passes
      // defaults.
      return showCapture(
        renderProps = renderProps,
        renderState = renderState,
        context = context,
        idForReview = renderState.idForReview,
        capturePartProps = captureConfig.value,
        videoCaptureHelper = videoCaptureHelper,
        cameraProperties = renderState.cameraProperties
      )
    }
  }
}

/**
 * Worker inputs come mostly from props: parts, uploads, camera props, frames, capture mode, and
 * the country code taken from config. Only the ID under review comes from state, and the
 * supplementary data is empty.
 */
internal fun startClassification(
  renderProps: CaptureProps,
  renderState: ReviewState,
  context: BaseRenderContext<CaptureProps, CaptureFlowState, CaptureWorkflow.Output>,
  videoCaptureHelper: VideoCaptureHelper,
  autoClassifyWorkerFactory: AutoClassifyWorker.Factory
) {
  val worker = autoClassifyWorkerFactory.create(
    parts = renderProps.parts,
    uploadingIds = renderProps.uploadingIds,
    cameraProps = renderProps.cameraProps,
    captureFrames = renderProps.captureFrames,
    idForReview = renderState.idForReview,
    supplementaryData = AutoClassifyWorker.SupplementaryData(),
    captureMode = renderProps.captureMode,
    countryCode = renderProps.config.value,
  )

  // Each worker result is turned into the action that handles it.
  context.runningWorker(worker, "") { output ->
    when (output) {
      is AutoClassifyWorker.Result.Started -> {
        action {
          sendOutput(context, CaptureWorkflow.Output.Error(output.value), videoCaptureHelper)
        }
      }
      is AutoClassifyWorker.Result.Done ->
        when (val classificationOutcome = output.value) {
          is AutoClassifyWorker.Outcome.Classified -> {
            action {
              // The same guard applies here; the submitting flag is cleared before capture
              // restarts.
              val state = state as? ReviewState ?: return@action
              this.state = state.withAutoClassificationSubmitting(value = false)
              // Capture resumes on the part the worker classified, with that part's id as the
              // override, default camera properties and a retry count reset to zero.
              showCapture(
                renderProps = renderProps,
                renderState = state,
                context = context,
                idForReview = renderState.idForReview,
                capturePartProps = classificationOutcome.value,
                videoCaptureHelper = videoCaptureHelper,
                cameraProperties = CameraProperties(),
                overridePart = classificationOutcome.value.id,
                retryCount = 0
              )
            }
          }
          is AutoClassifyWorker.Outcome.UnableToClassify -> {
            action {
              val state = state as? ReviewState ?: return@action
              // Frames are kept (resetFrames = false). The country's ID configs from the outcome
              // go into the error state so the error step can use them.
              this.state =
                CaptureFlowState.AutoClassificationError(
                  currentPart = state.currentPartOfType,
                  parts = state.parts,
                  uploadingIds = state.uploadingIds,
                  partIndex = state.partIndex,
                  captureFrames = captureCurrentState(resetFrames = false),
                  extraction = renderState.idForReview.rawExtraction(),
                  cameraProperties = CameraProperties(),
                  idConfigsForCountry = classificationOutcome.value,
                  errorType = CaptureErrorType.UnableToClassify
                )
            }
          }

          is AutoClassifyWorker.Outcome.IdTypeRejected -> {
            action {
              val state = state as? ReviewState ?: return@action
              // Built exactly like the UnableToClassify state; only errorType differs.
              this.state =
                CaptureFlowState.AutoClassificationError(
                  currentPart = state.currentPartOfType,
                  parts = state.parts,
                  uploadingIds = state.uploadingIds,
                  partIndex = state.partIndex,
                  captureFrames = captureCurrentState(resetFrames = false),
                  extraction = renderState.idForReview.rawExtraction(),
                  cameraProperties = CameraProperties(),
                  idConfigsForCountry = classificationOutcome.value,
                  errorType = CaptureErrorType.IdTypeRejected
                )
            }
          }
        }
    }
  }
}
