package app.hub

import pa.k_2
import pa.r_2

class ApplyCancelState(private val flow: SelfieFlow, private val store: k_2.a_2) {
    fun applyToState(scope: r_2.c_2) {
        // Resolves the flow as Cancelled on store.
        flow.resolve(store, SelfieFlow.Resolution.Cancelled)
    }
}
