/*
 * A zero-argument callback that, when invoked, sends the store an action rebuilding the state as
 * Capture from the stored pose-hint entry.
 */
package app.hub

import com.squareup.workflow1.action

class AddHistoryAction(private val store: RenderContext<CaptureState, SelfieFlow.Output>, private val flow: SelfieFlow, private val entry: CaptureState.ShowPoseHint, private val config: SelfieFlow.Config) : () -> Unit {
    override fun invoke() {
        store.actionSink.send(flow.action { ApplyHistoryEntry(entry, config).applyToState(this) })
    }
}
