/*
 * Resolves the flow as Cancelled through the store and never touches the action scope it is given.
 */
package app.hub


class ApplyCancelState(private val flow: SelfieFlow, private val store: RenderContext<CaptureState, SelfieFlow.Output>) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        flow.resolve(store, SelfieFlow.Resolution.Cancelled)
    }
}
