/*
 * Builds the screen for recording a video of one side of an ID document during the capture flow.
 * The single method resets the shared video helper, works out which side is being captured, and
 * passes that side's configuration, the navigation state and the injected camera factories into
 * one capture screen, which it then wraps for display. Back navigation emits
 * IdWorkflow.Output.Back, completion goes through completeCapture with the same helper, and
 * permission requests go to requestCameraPermission.
 */
package app.camera.capture

import android.content.Context
import app.capture.state.ButtonBarBinding
import app.capture.state.CaptureConfig
import app.capture.state.CaptureFlowState
import app.capture.state.DocumentId
import app.capture.state.IdPart
import app.capture.state.IdWorkflow
import app.capture.state.cameraEventHandler
import app.capture.state.captureTitle
import app.capture.state.completeCapture
import app.capture.state.requestCameraPermission
import app.idscan.image.CameraXController
import camera2.Camera2ManagerFactory
import navigation.NavigationStateManager
import pa.f
import pa.k_2
import screens.ScreenWrapper
import sync.SyncManager
import ui.toScreenView

/**
 * Camera-based workflow for video capture using CameraX or Camera2.
 */
public class CameraWorkflow(
  private val applicationContext: Context,
  private val cameraXControllerFactory: CameraXController.Factory,
  private val camera2ManagerFactoryFactory: Camera2ManagerFactory.Factory,
  private val navigationStateManager: NavigationStateManager,
) {
  public fun startVideoCapture(
    renderProps: IdWorkflow.Input,
    renderState: CaptureFlowState.IdSelected,
    context: k_2.a_2,
    videoCaptureHelper: VideoCaptureHelper,
  ): Any {
    // The completion callback built below captures this same helper, so the helper is reset before
    // the screen is created.
    videoCaptureHelper.reset()
    // Parts without a side fall back to the front side.
    val side = (renderState.currentPart as? IdPart.SideIdPart)?.side ?: DocumentId.DocumentSide.Front
    val sideConfig = renderState.id.sideConfig(side)
    // Video settings: auto-capture is disabled, isVideoCapture is true and requiresManualCapture
    // is false; the error, capture-started and two-argument callbacks do nothing, retries start at
    // 0 and there is no overlay.
    val screen = ButtonBarBinding.createCaptureScreen(
      renderProps,
      captureTitle(renderProps.strings, side, renderState.id.idClass),
      renderProps.strings.prompt,
      CaptureConfig.AutoCapture.State.Disabled,
      sideConfig.captureOptions,
      renderState.id.diagnosticLog,
      side,
      navigationStateManager.navigationState,
      { _, _ -> },
      { context.c().d(f { d(IdWorkflow.Output.Back) }) },
      { completeCapture(context, videoCaptureHelper) },
      false,
      emptyList(),
      renderState,
      renderState.partIndex,
      cameraXControllerFactory,
      camera2ManagerFactoryFactory,
      onError = {},
      onCameraEvent = cameraEventHandler(context),
      stream = SyncManager.Stream,
      requiresManualCapture = false,
      isVideoCapture = true,
      onCaptureStarted = {},
      onPermissionRequest = { requestCameraPermission(applicationContext, context, renderProps, true) },
      retryCount = 0,
      overlay = null,
    )
    return ScreenWrapper(toScreenView(screen))
  }
}
