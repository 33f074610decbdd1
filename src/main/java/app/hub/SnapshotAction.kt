/*
 * A callback that, when invoked, sends an action running ApplyTimedSnapshot, which starts the
 * manual-capture countdown when the state is StartCapture.
 */
package app.hub

import com.squareup.workflow1.action

class SnapshotAction(private val store: RenderContext<CaptureState, SelfieFlow.Output>, private val flow: SelfieFlow, private val captureState: CaptureState.StartCapture, private val config: SelfieFlow.Config) : () -> Unit {
    override fun invoke() {
        store.actionSink.send(flow.action { ApplyTimedSnapshot(captureState, config).applyToState(this) })
    }
}
