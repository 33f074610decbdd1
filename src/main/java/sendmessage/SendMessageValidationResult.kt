package sendmessage

import tos.TosState

/** What NotificationService2.validate found: the message may go, or the terms state that stops it. */
sealed class SendMessageValidationResult {
    object Valid : SendMessageValidationResult()
    data class Invalid(val tosState: TosState) : SendMessageValidationResult()
}
