/*
 * A Workflow state machine in which render turns each CaptureState into a Rendering whose
 * callbacks send actions that replace the state or set an Output. The main path runs from
 * WaitForCameraFeed to StartCapture, then through a CountdownToManualCapture that drops by one per
 * keyed side effect. SelfieCaptured then takes the picture, buildSelfieState chooses ReviewSelfies
 * or UploadSelfie, and the upload worker's result ends the step. States with no branch of their
 * own render the camera while a side effect polls every FPS_POLL_INTERVAL_MS. restartPoll is the
 * only mutable instance state: render's side effect turns it on, and the poll loop and resetState
 * turn it off.
 */
package app.hub

import app.hub.PoseKinds.Pose
import app.idscan.image.CameraProperties
import com.jalrador.sdk2.inquiry.network.InternalErrorInfo
import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker
import com.jalrador.sdk2.inquiry.network.dto.NextStep
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import upload.UploadWorker

/**
 * The selfie step: the camera starts, the user's capture counts down and takes the picture, the
 * selfie is reviewed (when its pose must be) and uploaded through [UploadWorker]; the flow ends in
 * Proceed once the server has it, Blocked when the user leaves.
 */
class SelfieFlow(private val uploadWorkerFactory: UploadWorker.Factory) :
  StatefulWorkflow<SelfieFlow.RenderProps, CaptureState, SelfieFlow.Output, SelfieFlow.Rendering>() {

  companion object {
    private const val FPS_POLL_INTERVAL_MS = 1000L
    private const val AUTO_CAPTURE_FEEDBACK_DELAY_MS = 600L
    private const val MANUAL_COUNTDOWN_MS = 1000L
  }

  /**
   * permissionsGranted decides Proceed or Blocked in markPermissionsChecked when there is no
   * backState. poseConfigs supplies the required poses and, per pose, whether a selfie must be
   * reviewed.
   */
  data class RenderProps(
    val permissionsGranted: Boolean,
    val featureConfig: FeatureConfig,
    val assetConfig: NextStep.Selfie.AssetConfig,
    val poseConfigs: PoseConfigs
  )

  /**
   * Error carries camera faults from cameraErrorHandler and upload failures from the upload
   * worker.
   */
  sealed class Output {
    data object Blocked : Output()
    data object Proceed : Output()

    data class Error(val cause: InternalErrorInfo) : Output()
  }

  /** The poses the step asks for. */
  data class Config(val posesNeeded: List<Pose>, val poseConfigs: PoseConfigs)

  sealed class Resolution {
    data object Cancelled : Resolution()
    data class Resolved(val value: String) : Resolution()
  }

  sealed class Rendering {
    sealed class Capturing : Rendering() {
      data class Pictographs(val left: Pictograph?, val right: Pictograph?)

      /**
       * The camera: [onCameraStarted] once its feed runs, [onCapture] on the capture button,
       * [takePicture] (with the picture's path) once a countdown ends, [onCameraError] when the
       * camera fails.
       */
      class Camera(
        val pictographs: Pictographs,
        val countDown: Int?,
        val error: SelfieError?,
        val onCameraStarted: (() -> Unit)?,
        val onCapture: (() -> Unit)?,
        val takePicture: ((String) -> Unit)?,
        val onCameraError: (Throwable) -> Unit,
        val onCancel: () -> Unit,
      ) : Capturing()
    }

    /**
     * Review shows only the PoseKinds.Selfie items among the selfies under review; onAccept and
     * onRetake are bound in render.
     */
    class Review(val selfies: List<PoseKinds.Selfie>, val onAccept: () -> Unit, val onRetake: () -> Unit, val onCancel: () -> Unit) : Rendering()

    data object Uploading : Rendering()
  }

  /**
   * Shared by render's restart side effect, pollRestartCamera and resetState. It is a
   * Ref.BooleanRef so that the suspended loop sees writes made outside it.
   */
  private val restartPoll = Ref.BooleanRef()

  /**
   * The snapshot is ignored and snapshotState returns null, so a restored workflow always starts
   * again at WaitForCameraFeed with the required poses.
   */
  override fun initialState(props: RenderProps, snapshot: Snapshot?): CaptureState =
    CaptureState.WaitForCameraFeed(backState = null, posesNeeded = props.poseConfigs.required, poseConfigs = props.poseConfigs)

  override fun snapshotState(state: CaptureState): Snapshot? = null

  override fun render(renderProps: RenderProps, renderState: CaptureState, context: RenderContext): Rendering {
    val config = Config(renderProps.poseConfigs.required, renderProps.poseConfigs)
    val pictographs = selfiePictographs(renderProps)
    val onCancel = { context.actionSink.send(action { ApplyCancelState(this@SelfieFlow, context).applyToState(this) }) }
    // Every camera rendering gets the same error handler and cancel action; any callback not
    // passed stays null for the current state.
    fun camera(countDown: Int? = null, error: SelfieError? = null, onCameraStarted: (() -> Unit)? = null,
               onCapture: (() -> Unit)? = null, takePicture: ((String) -> Unit)? = null) =
      Rendering.Capturing.Camera(pictographs, countDown, error, onCameraStarted, onCapture, takePicture, cameraErrorHandler(context), onCancel)
    return when (renderState) {
      is CaptureState.WaitForCameraFeed -> camera(onCameraStarted = {
        context.actionSink.send(action {
          // One timestamp serves as both the capture start and the selfie start, and backState is
          // null, so nothing is stacked behind this StartCapture.
          val now = System.currentTimeMillis()
          // no face detection here: the user captures by hand
          state = CaptureState.StartCapture(selfieError = null, posesNeeded = renderState.posesNeeded, startCaptureTimestamp = now,
            autoCaptureSupported = false, startSelfieTimestamp = now, cameraProperties = CameraProperties(), backState = null,
            poseConfigs = renderState.poseConfigs)
        })
      })
      is CaptureState.StartCapture -> camera(error = renderState.selfieError, onCapture = SnapshotAction(context, this, renderState, config))
      is CaptureState.CountdownToManualCapture -> if (renderState.countDown > 0) {
        // The key holds the count, so each value starts its own one-second tick and the previous
        // effect is dropped. At 3, countdown_3 sets 2; the next render runs countdown_2, and so on
        // until 0 selects the branch below.
        context.runningSideEffect("countdown_${renderState.countDown}") { tickManualCountdown(context, this@SelfieFlow) }
        camera(countDown = renderState.countDown)
      } else {
        // The picture is tagged with the first needed pose, or Center when the list is empty.
        camera(takePicture = SelfieCaptured(renderState.posesNeeded.firstOrNull() ?: Pose.Center, context, this, renderState))
      }
      is CaptureState.ReviewSelfies -> Rendering.Review(renderState.selfiesToReview.filterIsInstance<PoseKinds.Selfie>(),
        ClearSelectionAction(context, this), ApplyLatestState(context, this, config), onCancel)
      is CaptureState.UploadSelfie -> {
        // The worker receives only PoseKinds.Selfie items. A Failure ends the flow with its cause,
        // and every other output goes to ApplyResolvedState.
        context.runningWorker(uploadWorkerFactory.create(renderState.selfies.filterIsInstance<PoseKinds.Selfie>())) { out ->
          action {
            if (out is UploadWorker.Output.Failure) setOutput(Output.Error(out.cause))
            else ApplyResolvedState(this@SelfieFlow, context, out).applyToState(this)
          }
        }
        Rendering.Uploading
      }
      else -> {
        // the camera failed: it is asked again until a state wants it no more
        context.runningSideEffect("restart_camera") {
          // The flag is set first because pollRestartCamera returns at once while it is false, for
          // example after resetState. The fixed key keeps a single loop alive across renders of
          // this branch.
          restartPoll.element = true
          pollRestartCamera(context, this@SelfieFlow, restartPoll)
        }
        camera(onCameraStarted = ApplyLatestState(context, this, config))
      }
    }
  }

  /** Ends the flow: the server has the selfies (Proceed), or the user left (Blocked). */
  fun resolve(store: BaseRenderContext<RenderProps, CaptureState, Output>, resolution: Resolution) {
    // Any Resolved gives Proceed whatever its value, and Cancelled gives Blocked.
    store.actionSink.send(action { setOutput(if (resolution is Resolution.Resolved) Output.Proceed else Output.Blocked) })
  }

  /** Stops asking the camera again. */
  fun resetState() {
    // pollRestartCamera sees this only at its next check after a send, so one more send may still
    // happen.
    restartPoll.element = false
  }

  fun resetOnClose() = resetState()

  /** Re-emits the current state, so the flow renders it anew. */
  fun refreshState(scope: ActionScope<CaptureState, Output>) {
    scope.state = scope.state
  }

  /** A picture chosen instead of taken: reviewed or uploaded as a taken one is. */
  fun selectImage(scope: ActionScope<CaptureState, Output>, captureState: CaptureState.StartCapture, sample: PoseKinds.Selfie): CaptureState =
    scope.buildSelfieState(listOf(sample), null, captureState.cameraProperties, captureState.startSelfieTimestamp, captureState)

  /** The countdown's selfie added to those taken before it. */
  fun ActionScope<CaptureState, Output>.withSelfie(countdown: CaptureState.CountdownToManualCapture, selfie: PoseKinds.Selfie): CaptureState =
    buildSelfieState(countdown.selfies + selfie, null, countdown.cameraProperties, countdown.startSelfieTimestamp, countdown)

  /**
   * Wraps a fixed Output in a function over ActionScope, so it can be applied from within any
   * action body.
   */
  class SetOutput(private val output: Output) : (ActionScope<CaptureState, Output>) -> Unit {
    override fun invoke(scope: ActionScope<CaptureState, Output>) {
      scope.setOutput(output)
    }
  }

  /**
   * Stops the restart poll first, then hands over to markPermissionsChecked, which steps back to
   * the pending backState or ends the flow. ResetAndCheckPermissions below does exactly the same.
   */
  class ResetAndRecheck(
    private val renderContext: BaseRenderContext<RenderProps, CaptureState, Output>,
    private val selfieFlow: SelfieFlow
  ) : () -> Unit {
    override fun invoke() {
      selfieFlow.resetOnClose()
      markPermissionsChecked(renderContext, null)
    }
  }

  class ResetAndCheckPermissions(
    private val renderContext: BaseRenderContext<RenderProps, CaptureState, Output>,
    private val selfieFlow: SelfieFlow
  ) : () -> Unit {
    override fun invoke() {
      selfieFlow.resetOnClose()
      markPermissionsChecked(renderContext, null)
    }
  }

  /**
   * Bound at render time to the countdown state current then. The new selfie is appended to that
   * state's selfies, and that state becomes the backState of the review or upload state.
   */
  class SelfieCaptured(
    private val pose: PoseKinds.Pose,
    private val renderContext: BaseRenderContext<RenderProps, CaptureState, Output>,
    private val selfieFlow: SelfieFlow,
    private val countdown: CaptureState.CountdownToManualCapture,
  ) : (String) -> Unit {
    override fun invoke(absolutePath: String) {
      // captureMethod is always MANUAL, and the timestamp is taken when the path arrives, not when
      // the countdown started.
      val selfie = PoseKinds.Selfie(
        filePath = absolutePath,
        captureMethod = PoseKinds.ConversationItemBuilder.MANUAL,
        pose = pose,
        timestamp = System.currentTimeMillis()
      )
      renderContext.actionSink.send(
        selfieFlow.action {
          state = (with(selfieFlow) { withSelfie(countdown, selfie) })
        }
      )
    }
  }

  private suspend fun tickCountdownToCapture(
    renderContext: BaseRenderContext<RenderProps, CaptureState, Output>,
    selfieFlow: SelfieFlow,
    countdown: CaptureState.CountdownToCapture,
    renderProps: RenderProps
  ) {
    delay(AUTO_CAPTURE_FEEDBACK_DELAY_MS)
    renderContext.actionSink.send(
      selfieFlow.action {
        val current = state
        if (current !is CaptureState.CountdownToCapture) return@action
        if (current.countDown > 1)
          state = (current.copy(countDown = current.countDown - 1))
        else
          state = (
            CaptureState.Capture(
              posesNeeded = current.posesNeeded,
              selfieError = current.selfieError,
              startCaptureTimestamp = current.startCaptureTimestamp,
              startSelfieTimestamp = countdown.startSelfieTimestamp,
              cameraProperties = current.cameraProperties,
              backState = currentState(skipBackState = false),
              poseConfigs = renderProps.poseConfigs
            )
          )
      }
    )
  }

  /**
   * Waits FPS_POLL_INTERVAL_MS, then each round sends an action that re-emits the state and clears
   * the flag once it is a ManualCaptureState whose shouldAutoCapture holds. The loop ends when it
   * finds the flag cleared after a send, whether by that action or by resetState; otherwise it
   * waits another interval.
   */
  private suspend fun pollRestartCamera(
    renderContext: BaseRenderContext<RenderProps, CaptureState, Output>,
    selfieFlow: SelfieFlow,
    isLoopRunning: Ref.BooleanRef,
  ) {
    if (!isLoopRunning.element) return
    delay(FPS_POLL_INTERVAL_MS)
    while (true) {
      renderContext.actionSink.send(
        selfieFlow.action {
          val state = state
          val shouldCapture =
            state is ManualCaptureState && state.shouldAutoCapture()

          if (shouldCapture) {
            // re-emit the current state
            this.state = state
            isLoopRunning.element = false
          }
        }
      )

      if (!isLoopRunning.element) break
      delay(FPS_POLL_INTERVAL_MS)
    }
  }

  /**
   * Waits MANUAL_COUNTDOWN_MS, then lowers the count by one only if the state is still a countdown
   * at 1 or more, so a late tick after the state has moved on changes nothing.
   */
  private suspend fun tickManualCountdown(
    renderContext: BaseRenderContext<RenderProps, CaptureState, Output>,
    selfieFlow: SelfieFlow,
  ) {
    delay(MANUAL_COUNTDOWN_MS)
    renderContext.actionSink.send(
      selfieFlow.action {
        val current = state
        if (current is CaptureState.CountdownToManualCapture && current.countDown >= 1) {
          state = (current.copy(countDown = current.countDown - 1))
        }
      },
    )
  }
}
