package app.hub

import pa.r_2

class ApplyTimedSnapshot(
    private val captureState: CaptureState.StartCapture,
    private val config: SelfieFlow.Config,
) {
    fun applyToState(scope: r_2.c_2) {
        // Ignored unless still in StartCapture.
        val current = scope.c() as? CaptureState.StartCapture ?: return
        // The countdown starts at 3 and startCaptureTimestamp restarts now, while
        // startSelfieTimestamp is kept from captureState.
        scope.e(
            CaptureState.CountdownToManualCapture(
                countdown = 3,
                cameraProperties = current.cameraProperties,
                posesNeeded = current.posesNeeded,
                startCaptureTimestamp = System.currentTimeMillis(),
                isAutoCaptureSupported = current.isAutoCaptureSupported,
                startSelfieTimestamp = captureState.startSelfieTimestamp,
                selfieState = scope.previousState(false),
                requirements = config.poseConfigs,
            ),
        )
    }
}
