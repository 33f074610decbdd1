/*
 * Moves a face-detected capture state into a capture countdown. The pose count, the timestamps and
 * the camera properties come from the StartCaptureFaceDetected given to the constructor. The pose
 * configs come from config.
 */
package app.hub


class ApplyCaptureCompletion(
    private val countdownState: CaptureState.StartCaptureFaceDetected,
    private val config: SelfieFlow.Config,
) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        // If the state has already left StartCaptureFaceDetected when this runs, nothing happens,
        // so a newer state is not overwritten by a countdown.
        if (scope.state !is CaptureState.StartCaptureFaceDetected) {
            return
        }
        // The countdown starts at 3; timestamps and cameraProperties come from countdownState, not
        // from scope.state.
        scope.state = (
            CaptureState.CountdownToCapture(
                countDown = 3,
                posesNeeded = countdownState.posesNeeded,
                startCaptureTimestamp = countdownState.startCaptureTimestamp,
                cameraProperties = countdownState.cameraProperties,
                startSelfieTimestamp = countdownState.startSelfieTimestamp,
                backState = scope.currentState(false),
                poseConfigs = config.poseConfigs,
            )
        )
    }
}
