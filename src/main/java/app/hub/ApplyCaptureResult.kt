package app.hub

import app.hub.FaceDetector.CaptureOutcome
import pa.r_2

class ApplyCaptureResult(
    private val captureOutcome: CaptureOutcome,
    private val startFaceDetected: CaptureState.StartCaptureFaceDetected,
    private val config: SelfieFlow.Config,
) {
    fun applyToState(scope: r_2.c_2) {
        // Only a Failed outcome changes state: it returns to StartCapture with the error, keeping
        // both timestamps. Any other outcome leaves the state untouched.
        if (captureOutcome is CaptureOutcome.Failed) {
            scope.e(
                CaptureState.StartCapture(
                    selfieError = captureOutcome.error,
                    posesNeeded = startFaceDetected.posesNeeded,
                    startCaptureTimestamp = startFaceDetected.startCaptureTimestamp,
                    startSelfieTimestamp = startFaceDetected.startSelfieTimestamp,
                    cameraProperties = startFaceDetected.cameraProperties,
                    selfieState = scope.previousState(false),
                    requirements = config.poseConfigs,
                ),
            )
        }
    }
}
