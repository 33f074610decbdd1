/*
 * Turns a pose-hint state into Capture, carrying over selfies, poses still needed, auto-capture
 * support, the selfie start time and camera properties.
 */
package app.hub


class ApplyHistoryEntry(
    private val entry: CaptureState.ShowPoseHint,
    private val config: SelfieFlow.Config,
) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        // The scope's current state is replaced unconditionally. startCaptureTimestamp restarts at
        // the current clock time, so each capture attempt is timed from here.
        scope.state = (
            CaptureState.Capture(
                selfies = entry.selfies,
                posesNeeded = entry.posesNeeded,
                startCaptureTimestamp = System.currentTimeMillis(),
                autoCaptureSupported = entry.autoCaptureSupported,
                startSelfieTimestamp = entry.startSelfieTimestamp,
                cameraProperties = entry.cameraProperties,
                backState = scope.currentState(false),
                poseConfigs = config.poseConfigs,
            )
        )
    }
}
