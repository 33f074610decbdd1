package app.hub

import pa.r_2

class ApplyHistoryEntry(
    private val entry: CaptureState.ShowPoseHint,
    private val config: SelfieFlow.Config,
) {
    /**
     * Restarts capture from the hint entry: startCaptureTimestamp is reset to now, while
     * startSelfieTimestamp and cameraProperties come from the entry.
     */
    fun applyToState(scope: r_2.c_2) {
        scope.e(
            CaptureState.Capture(
                poses = entry.selfies,
                posesNeeded = entry.posesNeeded,
                startCaptureTimestamp = System.currentTimeMillis(),
                isAutoCaptureSupported = entry.isAutoCaptureSupported,
                startSelfieTimestamp = entry.startSelfieTimestamp,
                cameraProperties = entry.cameraProperties,
                selfieState = scope.previousState(false),
                requirements = config.poseConfigs,
            ),
        )
    }
}
