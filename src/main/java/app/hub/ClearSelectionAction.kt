/*
 * Sends an action running ApplyEmptyFilter, which turns ReviewSelfies into UploadSelfie and leaves
 * any other state unchanged.
 */
package app.hub

import com.squareup.workflow1.action

class ClearSelectionAction(private val store: RenderContext<CaptureState, SelfieFlow.Output>, private val flow: SelfieFlow) : () -> Unit {
    override fun invoke() {
        store.actionSink.send(flow.action { ApplyEmptyFilter.applyToState(this) })
    }
}
