package app.conversation

import kotlinx.serialization.Serializable

/**
 * The wait time and queue position bounds that a wait time response carries (the values that
 * WaitTimeConfig.isValidWaitTimeConfig checks).
 */
@Serializable
internal data class WaitTimeData(
    val minWaitTime: Long? = null,
    val maxWaitTime: Long? = null,
    val minQueuePosition: Int? = null,
    val maxQueuePosition: Int? = null,
)
