package app.hub

import pa.r_2

class ApplyCaptureCompletion(
    private val countdownState: CaptureState.StartCaptureFaceDetected,
    private val config: SelfieFlow.Config,
) {
    fun applyToState(scope: r_2.c_2) {
        // Ignored unless still in StartCaptureFaceDetected.
        if (scope.c() !is CaptureState.StartCaptureFaceDetected) {
            return
        }
        // The countdown starts at 3; timestamps and cameraProperties come from countdownState, not
        // from scope.c().
        scope.e(
            CaptureState.CountdownToCapture(
                countdown = 3,
                posesNeeded = countdownState.posesNeeded,
                startCaptureTimestamp = countdownState.startCaptureTimestamp,
                cameraProperties = countdownState.cameraProperties,
                selfieStartTimestamp = countdownState.startSelfieTimestamp,
                selfieState = scope.previousState(false),
                requirements = config.poseConfigs,
            ),
        )
    }
}
