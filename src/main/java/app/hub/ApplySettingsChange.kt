package app.hub

import pa.r_2

class ApplySettingsChange(private val config: SelfieFlow.Config) {
    /**
     * Always enters WaitForCameraFeed with pose counts and requirements from config.
     */
    fun applyToState(scope: r_2.c_2) {
        scope.e(
            CaptureState.WaitForCameraFeed(
                cameraProperties = scope.previousState(false),
                posesNeeded = config.posesNeeded,
                requirements = config.poseConfigs,
            ),
        )
    }
}
