package app.hub

import pa.g
import pa.k_2

class SnapshotAction(private val store: k_2.a_2, private val flow: SelfieFlow, private val captureState: CaptureState.StartCapture, private val config: SelfieFlow.Config) : () -> Unit {
    /**
     * Uses the state and config captured at construction, not values read when the action fires.
     */
    override fun invoke() {
        store.c().d(flow.g { ApplyTimedSnapshot(captureState, config).applyToState(this) })
    }
}
