package app.conversation

/**
 * How REST calls are retried: the base interval and the multiplier that retryDelayMillis grows it
 * by with each retry.
 */
internal data class RestRetryPolicy(
    val intervalMillis: Long,
    val backoffMultiplier: Int,
)
