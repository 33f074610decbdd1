package app.autoreply

/** What the call-forward screen shows: forwarding is on while the number has a forwarding target. */
data class ForwardingSettings(
    val isForwardingEnabled: Boolean = false,
    val isForwardCallerIdEnabled: Boolean = false,
    val forwardNumber: String = ""
)
