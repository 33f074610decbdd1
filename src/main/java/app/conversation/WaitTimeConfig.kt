/*
 * Wait time and queue position switches, an optional override and a polling interval.
 */
package app.conversation

internal data class WaitTimeConfig(
    val waitTimeEnabled: Boolean,
    val queuePositionEnabled: Boolean,
    val onlyDecreasingQueue: Boolean,
    val waitTimeOverride: Int?,
    val queuePollingInterval: Int,
)
