package app.hub

import pa.g
import pa.k_2

class ApplyPreferenceAction(private val store: k_2.a_2, private val flow: SelfieFlow, private val config: SelfieFlow.Config) : () -> Unit {
    /**
     * Uses the config captured at construction, not one read when the action fires.
     */
    override fun invoke() {
        store.c().d(flow.g { ApplyPreferenceChange(config).applyToState(this) })
    }
}
