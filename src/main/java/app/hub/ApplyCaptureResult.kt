/*
 * Handles the outcome of a capture attempt that started from a face-detected state. Only a failure
 * changes anything: the state goes back to StartCapture and carries the error. Pose progress,
 * timestamps and camera properties are taken from startFaceDetected.
 */
package app.hub

import app.hub.FaceDetector.CaptureOutcome

class ApplyCaptureResult(
    private val captureOutcome: CaptureOutcome,
    private val startFaceDetected: CaptureState.StartCaptureFaceDetected,
    private val config: SelfieFlow.Config,
) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        // Any outcome other than Failed leaves scope.state as it is. Unlike the other handlers,
        // this one does not check the current state's type first.
        if (captureOutcome is CaptureOutcome.Failed) {
            scope.state = (
                CaptureState.StartCapture(
                    selfieError = captureOutcome.error,
                    posesNeeded = startFaceDetected.posesNeeded,
                    startCaptureTimestamp = startFaceDetected.startCaptureTimestamp,
                    startSelfieTimestamp = startFaceDetected.startSelfieTimestamp,
                    cameraProperties = startFaceDetected.cameraProperties,
                    backState = scope.currentState(false),
                    poseConfigs = config.poseConfigs,
                )
            )
        }
    }
}
