/*
 * Applies a face-detection outcome to a StartCapture state. A Cancelled outcome advances to
 * StartCaptureFaceDetected, and a Failed outcome stays in StartCapture with centered cleared.
 */
package app.hub

import app.hub.FaceDetector.CaptureOutcome

class ApplyFaceDetectionResult(
    private val detection: CaptureOutcome,
    private val captureState: CaptureState.StartCapture,
    private val config: SelfieFlow.Config,
) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        // Outside StartCapture the outcome is dropped. Current is the live state that the Failed
        // branches copy from.
        val current = scope.state as? CaptureState.StartCapture ?: return
        val updated = when (detection) {
            // This branch builds its fields from the StartCapture captured at construction, not
            // from current, so any later changes to current are not carried over.
            CaptureOutcome.Cancelled -> {
                CaptureState.StartCaptureFaceDetected(
                    posesNeeded = captureState.posesNeeded,
                    startCaptureTimestamp = captureState.startCaptureTimestamp,
                    cameraProperties = captureState.cameraProperties,
                    startSelfieTimestamp = captureState.startSelfieTimestamp,
                    backState = scope.currentState(false),
                    poseConfigs = config.poseConfigs,
                )
            }
            is CaptureOutcome.Failed -> {
                // An unsupported detector turns auto-capture off instead of showing an error.
                if (detection.error == SelfieError.FaceDetectionUnsupported) {
                    // copy keeps all other fields of current, including any earlier selfieError.
                    current.copy(centered = false, autoCaptureSupported = false)
                } else {
                    // autoCaptureSupported stays as it was; only the error is recorded.
                    current.copy(centered = false, selfieError = detection.error)
                }
            }
        }
        scope.state = (updated)
    }
}
