/*
 * Checks for wait time settings; isAnyEnabled is true if either feature is switched on.
 */
package app.conversation

internal fun WaitTimeConfig.isAnyEnabled(): Boolean = waitTimeEnabled || queuePositionEnabled

internal fun WaitTimeConfig.isValidWaitTimeConfig(
    minWaitTime: Long?,
    maxWaitTime: Long?,
    minQueuePosition: Int?,
    maxQueuePosition: Int?,
): Boolean {
    val minMaxWaitTimeAreNull = minWaitTime == null && maxWaitTime == null
    val minMaxQueuePositionAreNull = minQueuePosition == null && maxQueuePosition == null

    // True only when some enabled feature has a non-null min or max bound. For example, both
    // enabled, wait bounds null and minQueuePosition 3 gives true. Wait time alone enabled with
    // only queue bounds gives false.
    return when {
        !waitTimeEnabled && !queuePositionEnabled -> false
        waitTimeEnabled && minMaxWaitTimeAreNull && !queuePositionEnabled -> false
        queuePositionEnabled && minMaxQueuePositionAreNull && !waitTimeEnabled -> false
        minMaxWaitTimeAreNull && minMaxQueuePositionAreNull -> false
        else -> true
    }
}
