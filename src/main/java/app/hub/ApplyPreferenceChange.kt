package app.hub

import pa.r_2

class ApplyPreferenceChange(private val config: SelfieFlow.Config) {
    fun applyToState(scope: r_2.c_2) {
        // Enters WaitForCameraFeed; unlike its siblings, previousState is called here without an
        // argument.
        scope.e(
            CaptureState.WaitForCameraFeed(
                cameraProperties = scope.previousState(),
                posesNeeded = config.posesNeeded,
                requirements = config.poseConfigs,
            ),
        )
    }
}
