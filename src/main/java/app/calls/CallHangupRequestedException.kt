package app.calls

/**
 * Exception indicating that hangup or reject was requested for the current call.
 */
class CallHangupRequestedException(
    msg: String = "Call hangup or reject is requested for current call"
) : CallException(msg)
