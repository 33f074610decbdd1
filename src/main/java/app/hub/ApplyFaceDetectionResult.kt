package app.hub

import app.hub.FaceDetector.CaptureOutcome
import pa.r_2

class ApplyFaceDetectionResult(
    private val detection: CaptureOutcome,
    private val captureState: CaptureState.StartCapture,
    private val config: SelfieFlow.Config,
) {
    fun applyToState(scope: r_2.c_2) {
        // Results that arrive after the state has left StartCapture are dropped.
        val current = scope.c() as? CaptureState.StartCapture ?: return
        val updated = when (detection) {
            // Cancelled builds StartCaptureFaceDetected from the constructor's captureState, not
            // from current.
            CaptureOutcome.Cancelled -> {
                CaptureState.StartCaptureFaceDetected(
                    posesNeeded = captureState.posesNeeded,
                    startCaptureTimestamp = captureState.startCaptureTimestamp,
                    cameraProperties = captureState.cameraProperties,
                    startSelfieTimestamp = captureState.startSelfieTimestamp,
                    selfieState = scope.previousState(false),
                    requirements = config.poseConfigs,
                )
            }
            is CaptureOutcome.Failed -> {
                // An unsupported detector turns auto-capture off instead of showing an error.
                if (detection.error == PoseCaptureError.FaceDetectionUnsupported) {
                    // Failed outcomes copy current and always clear centered.
                    current.copy(centered = false, autoCaptureSupported = false)
                } else {
                    current.copy(centered = false, selfieError = detection.error)
                }
            }
        }
        scope.e(updated)
    }
}
