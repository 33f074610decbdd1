/*
 * Resolves the flow with the upload's success value. If output is not UploadWorker.Output.Success,
 * the cast throws ClassCastException.
 */
package app.hub

import upload.UploadWorker

class ApplyResolvedState(private val flow: SelfieFlow, private val store: RenderContext<CaptureState, SelfieFlow.Output>, private val output: UploadWorker.Output) {
    fun applyToState(scope: ActionScope<CaptureState, SelfieFlow.Output>) {
        flow.resolve(store, SelfieFlow.Resolution.Resolved((output as UploadWorker.Output.Success).value))
    }
}
