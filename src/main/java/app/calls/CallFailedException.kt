package app.calls

/**
 * Exception indicating that a call operation failed; the message includes the given reason.
 */
class CallFailedException(reason: CallStartResult, message: String) : Exception("$message: $reason")
