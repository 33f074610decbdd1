package app.hub


class ApplyLatestSettings(private val config: SelfieFlow.Config) {
    /**
     * Always enters WaitForCameraFeed, whatever scope.state is, with pose counts and requirements
     * from config.
     */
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
