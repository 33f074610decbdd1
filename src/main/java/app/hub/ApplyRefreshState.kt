package app.hub

import pa.r_2

class ApplyRefreshState(private val flow: SelfieFlow) {
    fun applyToState(scope: r_2.c_2) {
        // Passes scope unchanged to flow.refreshState.
        flow.refreshState(scope)
    }
}
