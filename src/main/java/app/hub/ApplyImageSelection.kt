/*
 * Replaces the state with whatever flow.selectImage returns for the given StartCapture and selfie
 * sample.
 */
package app.hub


class ApplyImageSelection(
    private val flow: SelfieFlow,
    private val captureState: CaptureState.StartCapture,
    private val sample: PoseKinds.Selfie,
) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        scope.state = (flow.selectImage(scope, captureState, sample))
    }
}
