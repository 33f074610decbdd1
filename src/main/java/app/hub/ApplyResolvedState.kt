package app.hub

import pa.k_2
import pa.r_2
import upload.UploadWorker

class ApplyResolvedState(private val flow: SelfieFlow, private val store: k_2.a_2, private val output: UploadWorker.Output) {
    fun applyToState(scope: r_2.c_2) {
        // output must be Success; any other subtype makes this cast throw ClassCastException.
        flow.resolve(store, SelfieFlow.Resolution.Resolved((output as UploadWorker.Output.Success).value))
    }
}
