/*
 * Hands the whole state update to flow.refreshState with this action scope.
 */
package app.hub


class ApplyRefreshState(private val flow: SelfieFlow) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        flow.refreshState(scope)
    }
}
