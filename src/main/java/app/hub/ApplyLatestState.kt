/*
 * A callback that, when invoked, sends an action running ApplyLatestSettings, which enters
 * WaitForCameraFeed using the pose counts from config.
 */
package app.hub

import com.squareup.workflow1.action

class ApplyLatestState(
    private val store: RenderContext<CaptureState, SelfieFlow.Output>,
    private val flow: SelfieFlow,
    private val config: SelfieFlow.Config,
) : () -> Unit {
    override fun invoke() {
        store.actionSink.send(flow.action { ApplyLatestSettings(config).applyToState(this) })
    }
}
