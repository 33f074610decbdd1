package app.hub

import pa.g
import pa.k_2

class AddHistoryAction(private val store: k_2.a_2, private val flow: SelfieFlow, private val entry: CaptureState.ShowPoseHint, private val config: SelfieFlow.Config) : () -> Unit {
    /**
     * Uses the entry and config captured at construction, not values read when the action fires.
     */
    override fun invoke() {
        store.c().d(flow.g { ApplyHistoryEntry(entry, config).applyToState(this) })
    }
}
