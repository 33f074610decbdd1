package app.hub

import pa.g
import pa.k_2

class ClearSelectionAction(private val store: k_2.a_2, private val flow: SelfieFlow) : () -> Unit {
    /**
     * Hands the current scope to ApplyEmptyFilter, which does nothing outside ReviewSelfies.
     */
    override fun invoke() {
        store.c().d(flow.g { ApplyEmptyFilter.applyToState(this) })
    }
}
