/*
 * Enters WaitForCameraFeed from any state, with pose counts from config. This passes no argument
 * to currentState, while the sibling handlers pass false.
 */
package app.hub


class ApplyPreferenceChange(private val config: SelfieFlow.Config) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        scope.state = (
            CaptureState.WaitForCameraFeed(
                backState = scope.currentState(),
                posesNeeded = config.posesNeeded,
                poseConfigs = config.poseConfigs,
            )
        )
    }
}
