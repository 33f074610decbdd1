package app.hub

import pa.r_2
import pose.PoseSample

class ApplyImageSelection(
    private val flow: SelfieFlow,
    private val captureState: CaptureState.StartCapture,
    private val sample: PoseSample,
) {
    /**
     * The next state is whatever flow.selectImage returns for this sample.
     */
    fun applyToState(scope: r_2.c_2) {
        scope.e(flow.selectImage(scope, captureState, sample))
    }
}
