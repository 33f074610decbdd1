/*
 * Delay grows linearly with retryCount, so retry zero waits nothing.
 */
package app.conversation

internal fun Config.retryDelayMillis(retryCount: Int): Long =
    restRetryPolicy.intervalMillis * (restRetryPolicy.backoffMultiplier * retryCount)
