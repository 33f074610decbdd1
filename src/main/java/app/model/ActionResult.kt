package app.model

/**
 * How an action ended: Success with its value, or Failure with the reason.
 */
internal sealed class ActionResult {
    data class Success<T>(val value: T) : ActionResult()

    data class Failure(val reason: Reason) : ActionResult()
}
