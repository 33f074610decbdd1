/*
 * Turns a chosen file path into a selfie for the given pose and sends it through
 * ApplyImageSelection against the stored StartCapture state.
 */
package app.hub

import com.squareup.workflow1.action
import app.hub.PoseKinds.Pose

class ImportPathAction(
    private val pose: Pose,
    private val store: RenderContext<CaptureState, SelfieFlow.Output>,
    private val flow: SelfieFlow,
    private val captureState: CaptureState.StartCapture,
) {
    fun onPathSelected(path: String) {
        // The sample is marked MANUAL and stamped with the clock time at which the path arrives.
        val sample = PoseKinds.Selfie(path, PoseKinds.ConversationItemBuilder.MANUAL, pose, System.currentTimeMillis())
        store.actionSink
            .send(flow.action { ApplyImageSelection(flow, captureState, sample).applyToState(this) })
    }
}
