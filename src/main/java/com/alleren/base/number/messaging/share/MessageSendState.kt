/*
 * States a send screen moves through: initial sender and recipient info (possibly null), sending,
 * not sent with an optional validation reason, and sent.
 */
package com.alleren.base.number.messaging.share

import sendmessage.SendMessageValidationResult
import senderinfo.SenderAndReceptorInfo

sealed class MessageSendState {
    data class FirstTimeSenderAndRecipientInfo(val senderAndReceptorInfo: SenderAndReceptorInfo?): MessageSendState()
    object Sending: MessageSendState()
    data class NotSent(val reasonState: SendMessageValidationResult.Invalid?): MessageSendState()
    object Sent: MessageSendState()
}
