package app.hub

import com.jalrador.sdk2.inquiry.network.InternalErrorInfo
import com.jalrador.sdk2.inquiry.network.dto.NextStep
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class SelfieFlow {

  companion object {
    private const val FPS_POLL_INTERVAL_MS = 1000L
    private const val AUTO_CAPTURE_FEEDBACK_DELAY_MS = 600L
    private const val MANUAL_COUNTDOWN_MS = 1000L
  }

  data class RenderProps(
    val permissionsGranted: Boolean,
    val featureConfig: FeatureConfig,
    val assetConfig: NextStep.Selfie.AssetConfig,
    val poseConfigs: PoseConfigs
  )

  sealed class Output {
    data object Blocked : Output()
    data object Proceed : Output()

    data class Error(val cause: InternalErrorInfo) : Output()
  }

  sealed class Rendering {
    sealed class Capturing : Rendering() {
      data class Pictographs(val left: Pictograph?, val right: Pictograph?)
    }
  }

  class SetOutput(private val output: Output) : (ActionScope<CaptureState, Output>) -> Unit {
    override fun invoke(scope: ActionScope<CaptureState, Output>) {
      scope.setOutput(output)
    }
  }

  class ResetAndRecheck(
    private val renderContext: RenderContext<CaptureState, Output>,
    private val selfieFlow: SelfieFlow
  ) : () -> Unit {
    override fun invoke() {
      selfieFlow.resetOnClose()
      markPermissionsChecked(renderContext, null)
    }
  }

  class ResetAndCheckPermissions(
    private val renderContext: RenderContext<CaptureState, Output>,
    private val selfieFlow: SelfieFlow
  ) : () -> Unit {
    override fun invoke() {
      selfieFlow.resetOnClose()
      markPermissionsChecked(renderContext, null)
    }
  }

  class SelfieCaptured(
    private val pose: PoseKinds.Pose,
    private val renderContext: RenderContext<CaptureState, Output>,
    private val selfieFlow: SelfieFlow,
    private val countdown: CaptureState.CountdownToManualCapture,
  ) : (String) -> Unit {
    override fun invoke(absolutePath: String) {
      val selfie = PoseKinds.Selfie(
        filePath = absolutePath,
        captureMethod = PoseKinds.ConversationItemBuilder.MANUAL,
        pose = pose,
        timestamp = System.currentTimeMillis()
      )
      renderContext.sink().send(
        actionFrom(selfieFlow) {
          setState(with(selfieFlow) { withSelfie(countdown, selfie) })
        }
      )
    }
  }

  private suspend fun tickCountdownToCapture(
    renderContext: RenderContext<CaptureState, Output>,
    selfieFlow: SelfieFlow,
    countdown: CaptureState.CountdownToCapture,
    renderProps: RenderProps
  ) {
    // Waits before acting, then re-reads the state, because it may have left CountdownToCapture
    // during the wait; if so, the tick does nothing.
    delay(AUTO_CAPTURE_FEEDBACK_DELAY_MS)
    renderContext.sink().send(
      actionFrom(selfieFlow) {
        val current = state
        if (current !is CaptureState.CountdownToCapture) return@actionFrom
        // Values above 1 count down and 1 moves on to Capture, so a countDown of 3 reaches Capture
        // after three ticks of 600 ms each.
        if (current.countDown > 1)
          setState(current.copy(countDown = current.countDown - 1))
        else
          setState(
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

  private suspend fun pollRestartCamera(
    renderContext: RenderContext<CaptureState, Output>,
    selfieFlow: SelfieFlow,
    isLoopRunning: Ref.BooleanRef,
  ) {
    // If the flag is already false, no poll is ever sent.
    if (!isLoopRunning.element) return
    delay(FPS_POLL_INTERVAL_MS)
    while (true) {
      renderContext.sink().send(
        actionFrom(selfieFlow) {
          val state = state
          val shouldCapture =
            state is ManualCaptureState && state.shouldAutoCapture()

          if (shouldCapture) {
            // re-emit the current state
            setState(state)
            isLoopRunning.element = false
          }
        }
      )

      // The flag is read right after send. If the action has not run yet, the loop waits one more
      // interval and polls again.
      if (!isLoopRunning.element) break
      delay(FPS_POLL_INTERVAL_MS)
    }
  }

  private suspend fun tickManualCountdown(
    renderContext: RenderContext<CaptureState, Output>,
    selfieFlow: SelfieFlow,
  ) {
    delay(MANUAL_COUNTDOWN_MS)
    renderContext.sink().send(
      actionFrom(selfieFlow) {
        val current = state
        // Stops at 0, so the count never goes negative.
        if (current is CaptureState.CountdownToManualCapture && current.countDown >= 1) {
          setState(current.copy(countDown = current.countDown - 1))
        }
      },
    )
  }
}
