/*
 * Invoking resets the flow's state first, then calls markPermissionsChecked with the store and
 * null.
 */
package app.hub


class DismissAfterClose(private val store: RenderContext<CaptureState, SelfieFlow.Output>, private val flow: SelfieFlow) : () -> Unit {
    override fun invoke() {
        flow.resetState()
        markPermissionsChecked(store, null)
    }
}
