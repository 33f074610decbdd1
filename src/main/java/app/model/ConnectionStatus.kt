package app.model

/**
 * The chat connection's state: connected, and connected for real-time events.
 */
internal enum class ConnectionStatus {
    CONNECTED,
    CONNECTED_REALTIME,
}
