/*
 * Builds and sends the selfie workflow's camera-related actions, and each one either replaces the
 * CaptureState or ends the flow with an Output. A camera failure or permission request either ends
 * the flow, or releases the camera and moves to RestartCamera, carrying over the current state's
 * backState. markPermissionsChecked later restores that backState marked pending, or ends the flow
 * when there is none. buildSelfieState decides between review and upload from the pose configs in
 * the props.
 */
package app.hub

import android.content.Context
import audio.AudioSupport
import callbacks.PermissionsCheckedCallback
import camera.CameraException
import camera.CameraPermissionException
import app.idscan.image.CameraProperties
import camera.CameraUnavailableException
import camera.IgnoredCameraException
import camera.NoSuitableCameraException
import camera.UnsupportedDeviceException
import com.jalrador.sdk2.inquiry.network.InternalErrorInfo
import com.squareup.workflow1.action
import permissions.Permission
import permissions.PermissionStatus

/**
 * True, the default, gives the current state itself; false gives that state's backState, which may
 * be null.
 */
fun ActionScope<CaptureState, SelfieFlow.Output>.currentState(
  skipBackState: Boolean = true,
): CaptureState? {
  return if (skipBackState) {
    state as CaptureState
  } else {
    val current = state as CaptureState
    current.backState
  }
}

/**
 * The returned callback sends at most one action and never rethrows. IgnoredCameraException, and
 * any CameraException subtype not matched below, sends nothing. Permission and unavailable errors
 * release the camera and then enter RestartCamera; no suitable camera and unsupported device end
 * the flow with a CameraErrorInfo.
 */
fun cameraErrorHandler(
  renderContext: RenderContext<CaptureState, SelfieFlow.Output>
): (Throwable) -> Unit = { throwable ->
  when (throwable) {
    is CameraException -> {
      if (throwable !is IgnoredCameraException) {
        if (throwable is NoSuitableCameraException) {
          renderContext.actionSink.send(
            action {
              setOutput(
                SelfieFlow.Output.Error(
                  InternalErrorInfo.CameraErrorInfo(
                    "Unable to find a camera that satisfies the requirements for the selfie flow."
                  )
                )
              )
            }
          )
        } else if (throwable is CameraPermissionException) {
          renderContext.actionSink.send(
            action {
              EmptyScreenUiBinding.releaseCamera(state as CaptureState)
              state = (
                CaptureState.RestartCamera(
                  backState = currentState(skipBackState = false),
                )
              )
            }
          )
        } else if (throwable is UnsupportedDeviceException) {
          renderContext.actionSink.send(
            action {
              setOutput(SelfieFlow.Output.Error(InternalErrorInfo.CameraErrorInfo("Unsupported device.")))
            }
          )
        } else if (throwable is CameraUnavailableException) {
          renderContext.actionSink.send(
            action {
              EmptyScreenUiBinding.releaseCamera(state as CaptureState)
              state = (
                CaptureState.RestartCamera(
                  backState = currentState(skipBackState = false),
                )
              )
            }
          )
        }
      }
    }
    else -> {
      renderContext.actionSink.send(
        action {
          // canonicalName is null for local or anonymous classes, so the message then ends in
          // null.
          setOutput(
            SelfieFlow.Output.Error(
              InternalErrorInfo.CameraErrorInfo(
                "Unexpected camera error with type " + throwable.javaClass.canonicalName
              )
            )
          )
        }
      )
    }
  }
}

fun markPermissionsChecked(
  renderContext: RenderContext<CaptureState, SelfieFlow.Output>,
  onPermissionsChecked: PermissionsCheckedCallback?,
) {
  renderContext.actionSink.send(
    action {
      // Reads the backState, not the current state; from RestartCamera this is the backState the
      // failing state carried.
      val nextState = currentState(skipBackState = false)
      if (nextState == null) {
        // With no state to return to, permissionsGranted in the props alone decides between
        // Proceed and Blocked.
        if ((props as SelfieFlow.RenderProps).permissionsGranted) {
          setOutput(SelfieFlow.Output.Proceed)
        } else {
          setOutput(SelfieFlow.Output.Blocked)
        }
      } else {
        nextState.setPending(true)
        state = (nextState)
      }
    }
  )
}

fun requestCameraPermissions(
  context: Context,
  renderContext: RenderContext<CaptureState, SelfieFlow.Output>,
  renderProps: SelfieFlow.RenderProps,
  invokedDuringFlow: Boolean,
) {
  // Camera is always needed; RecordAudio is added only during the flow, on a device with audio
  // support, and when the feature config allows recording.
  val permissionsNeeded = mutableListOf(Permission.Camera)
  if (invokedDuringFlow &&
    AudioSupport.isSupported(context) &&
    renderProps.featureConfig.isRecordAudioAllowed()
  ) {
    permissionsNeeded.add(Permission.RecordAudio)
  }
  val permissionsNotGranted = PermissionStatus.notGranted(context, permissionsNeeded)

  // Nothing is sent when every needed permission is already granted.
  if (permissionsNotGranted.isEmpty()) {
    return
  }

  renderContext.actionSink.send(
    action {
      val current = state as CaptureState
      if (current is CaptureState.WaitForCameraFeed) {
        // Each flag is true when its permission is granted or was never needed. For example, a
        // missing camera permission with no audio needed gives camera false and audio true.
        state = (
          current.copy(
            hasRequestedCameraPermissions = permissionsNotGranted.contains(Permission.Camera).not(),
            hasRequestedAudioPermissions = permissionsNotGranted.contains(Permission.RecordAudio).not(),
          )
        )
      } else {
        // In any other state the camera is released before RestartCamera replaces that state.
        EmptyScreenUiBinding.releaseCamera(state as CaptureState)
        state = (
          CaptureState.RestartCamera(
            backState = currentState(skipBackState = false),
          )
        )
      }
    }
  )
}

/**
 * Both pictographs are null when the asset config has no record page.
 */
fun selfiePictographs(renderProps: SelfieFlow.RenderProps): SelfieFlow.Rendering.Capturing.Pictographs {
  return SelfieFlow.Rendering.Capturing.Pictographs(
    left = renderProps.assetConfig.recordPage?.selfieLeftPictograph,
    right = renderProps.assetConfig.recordPage?.selfieRightPictograph
  )
}

fun ActionScope<CaptureState, SelfieFlow.Output>.buildSelfieState(
  selfies: List<android.os.Parcelable>,
  selfieError: String?,
  cameraProperties: CameraProperties,
  startCaptureTimestamp: Long,
  backState: CaptureState?,
): CaptureState {
  // Keeps only the PoseKinds.Selfie items whose pose is required. A required Center selfie plus an
  // optional Left one gives one item to review; no required selfie, or no selfies at all, goes
  // straight to UploadSelfie.
  val posesNeeded: List<PoseKinds.Selfie> = selfies
    .filterIsInstance<PoseKinds.Selfie>()
    .filter {
      (props as SelfieFlow.RenderProps).poseConfigs.configFor(it.pose).isRequired()
    }
  return if (posesNeeded.isNotEmpty()) {
    CaptureState.ReviewSelfies(
      selfies,
      posesNeeded,
      selfieError,
      cameraProperties,
      startCaptureTimestamp,
      backState
    )
  } else {
    CaptureState.UploadSelfie(
      selfies,
      selfieError,
      cameraProperties,
      startCaptureTimestamp,
      backState
    )
  }
}
