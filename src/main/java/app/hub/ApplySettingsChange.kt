/*
 * Enters WaitForCameraFeed whatever the current state is, with posesNeeded and poseConfigs taken
 * from config and currentState(false) as the back state.
 */
package app.hub


class ApplySettingsChange(private val config: SelfieFlow.Config) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        scope.state = (
            CaptureState.WaitForCameraFeed(
                backState = scope.currentState(false),
                posesNeeded = config.posesNeeded,
                poseConfigs = config.poseConfigs,
            )
        )
    }
}
