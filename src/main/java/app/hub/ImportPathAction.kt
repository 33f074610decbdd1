package app.hub

import pa.g
import pa.k_2
import pose.CaptureSource
import app.hub.Pose
import pose.PoseSample

class ImportPathAction(
    private val pose: Pose,
    private val store: k_2.a_2,
    private val flow: SelfieFlow,
    private val captureState: CaptureState.StartCapture,
) {
    /**
     * The sample is tagged MANUAL and stamped with the time the path arrives.
     */
    fun onPathSelected(path: String) {
        val sample = PoseSample(path, CaptureSource.MANUAL, pose, System.currentTimeMillis())
        store.c()
            .d(flow.g { ApplyImageSelection(flow, captureState, sample).applyToState(this) })
    }
}
