/*
 * Starts a manual-capture countdown of 3 from a StartCapture state. The capture start time
 * restarts at the current clock time.
 */
package app.hub


class ApplyTimedSnapshot(
    private val captureState: CaptureState.StartCapture,
    private val config: SelfieFlow.Config,
) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        // Does nothing outside StartCapture. Camera, poses and auto-capture come from this live
        // state, but startSelfieTimestamp comes from the captureState given to the constructor.
        val current = scope.state as? CaptureState.StartCapture ?: return
        scope.state = (
            CaptureState.CountdownToManualCapture(
                countDown = 3,
                cameraProperties = current.cameraProperties,
                posesNeeded = current.posesNeeded,
                startCaptureTimestamp = System.currentTimeMillis(),
                autoCaptureSupported = current.isAutoCaptureSupported,
                startSelfieTimestamp = captureState.startSelfieTimestamp,
                backState = scope.currentState(false),
                poseConfigs = config.poseConfigs,
            )
        )
    }
}
