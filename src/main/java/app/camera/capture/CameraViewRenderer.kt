/*
 * Builds the camera screen for a video-recording step of an ID capture workflow. render starts a
 * side effect that flags the minimum delay as finished and chooses the fixed side or the front. It
 * then passes the ID config, strings and camera factories to cameraScreen with video on, upload
 * mode and streaming off. A recorded video becomes an IdCapture.Complete whose side depends on the
 * sides already captured, and it goes to submitCapture. Cancel, back and camera-unavailable events
 * are sent to the workflow context.
 */
package app.camera.capture

import android.content.Context
import app.capture.state.CaptureModes
import camera2.Camera2ManagerFactory
import camerax.CameraXController
import containers.ScreenContainer
import governmentid.CameraMode
import governmentid.CameraScreen
import app.capture.state.CaptureFlowState.CameraViewState
import governmentid.CaptureWorkflow
import governmentid.CaptureWorkflow.CameraViewProps
import governmentid.CapturedFile
import governmentid.IdCapture
import governmentid.IdConfig
import governmentid.cameraScreen
import governmentid.handleCameraUnavailable
import governmentid.navigateBack
import governmentid.permissionRequestHandler
import governmentid.sideTitle
import governmentid.submitCapture
import kotlinx.coroutines.delay
import navigation.NavigationStateManager
import screens.toRendering
import workflow.StateMachine.RenderContext
import workflow.stateAction

/**
 * Keeps no capture state of its own; all of that comes in through renderState on each call.
 */
class CameraViewRenderer(
    private val applicationContext: Context,
    private val cameraXControllerFactory: CameraXController.Factory,
    private val camera2ManagerFactoryFactory: Camera2ManagerFactory.Factory,
    private val navigationStateManager: NavigationStateManager,
) {
    /**
     * Each callback captures this call's renderState and context, so a recorded video is labelled
     * with the sides known at that render.
     */
    fun render(
        renderProps: CameraViewProps,
        renderState: CameraViewState,
        context: RenderContext,
        videoCaptureHelper: VideoCaptureHelper,
    ): Any {
        // Marks the delay as complete once the minimum duration has passed.
        context.runSideEffect("finalize_delay") {
            // Waits for the minDurationMs of the state this render saw before the flag can be set.
            delay(renderState.minDurationMs)
            context.actionSink.send(
                stateAction {
                    // The state is read when the action runs, not when it was sent. If the
                    // workflow has left CameraViewState by then, nothing changes.
                    val current = state as? CameraViewState ?: return@stateAction
                    state = current.copy(delayComplete = true)
                },
            )
        }

        // Only a Fixed camera mode chooses the side, and any other mode uses Front. For example,
        // Fixed with side Back yields Back and its sideConfig.
        val side = (renderState.cameraMode as? CameraMode.Fixed)?.side ?: IdConfig.Side.Front
        // The side's config supplies the overlay drawn on the camera screen.
        val sideConfig = renderState.idConfig.sideConfig(side)

        val rendering = toRendering(
            cameraScreen(
                renderProps,
                sideTitle(renderProps.strings, side, renderState.idConfig.idClassKey),
                renderProps.strings.recordingHint,
                CameraScreen.Feature.State.Disabled,
                sideConfig.overlay,
                renderState.idConfig.captureSettings,
                side,
                navigationStateManager.navigationState,
                { _, _ -> },
                {
                    // Cancelling ends the workflow with the Canceled output, while the back
                    // callback below navigates back instead.
                    context.actionSink.send(
                        stateAction { setOutput(CaptureWorkflow.Output.Canceled) },
                    )
                },
                { navigateBack(context, null) },
                false,
                emptyList(),
                renderState,
                renderState.attemptCount,
                cameraXControllerFactory,
                camera2ManagerFactoryFactory,
                onError = {},
                onPermissionRequest = permissionRequestHandler(context),
                videoCaptureMode = CaptureModes.Upload,
                streamingEnabled = false,
                videoEnabled = true,
                isRecording = renderState.isRecording,
                onVideoCaptured = { file, cameraProperties ->
                    // The captured side follows the sides captured so far.
                    val sides = renderState.capturedIds.map { it.side }
                    val hasFront = sides.contains(IdCapture.Side.FRONT)
                    val hasBack = sides.contains(IdCapture.Side.BACK)
                    val files = listOf(CapturedFile(file.absolutePath, "video/*"))
                    val capturedSide = if (hasFront && hasBack) {
                        // With both sides already captured, for example captures marked FRONT and
                        // BACK, the video is labelled FRONT_AND_BACK.
                        IdCapture.Side.FRONT_AND_BACK
                    } else if (!hasFront && hasBack) {
                        // Back without front labels the video BACK.
                        IdCapture.Side.BACK
                    } else {
                        // No prior captures, or front only, fall through to FRONT.
                        IdCapture.Side.FRONT
                    }
                    val capture = IdCapture.Complete(
                        files,
                        capturedSide,
                        renderState.idConfig.idClassKey,
                        IdCapture.Method.MANUAL,
                    )
                    submitCapture(
                        renderState,
                        context,
                        renderProps,
                        capture,
                        renderState.idConfig,
                        videoCaptureHelper,
                        cameraProperties,
                        false,
                    )
                },
                onRecordingStarted = {},
                onCameraUnavailable = {
                    handleCameraUnavailable(applicationContext, context, renderProps, true)
                },
                captureDelay = 0,
                overlayContent = null,
            ),
        )
        return ScreenContainer(rendering)
    }
}
