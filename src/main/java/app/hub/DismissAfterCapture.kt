/*
 * When invoked, calls flow.resetState() and then markPermissionsChecked(store, null), in that
 * order.
 */
package app.hub


class DismissAfterCapture(private val store: RenderContext<CaptureState, SelfieFlow.Output>, private val flow: SelfieFlow) : () -> Unit {
    override fun invoke() {
        flow.resetState()
        markPermissionsChecked(store, null)
    }
}
