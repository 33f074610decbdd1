package app.hub

import pa.k_2

class DismissAfterSync(private val store: k_2.a_2, private val flow: SelfieFlow) : () -> Unit {
    /**
     * Resets the flow, then calls markPermissionsChecked with null, like the other Dismiss
     * actions.
     */
    override fun invoke() {
        flow.resetState()
        markPermissionsChecked(store, null)
    }
}
