package senderinfo

import com.alleren.base.number.messaging.share.Recipient
import com.alleren.base.number.messaging.share.Sender

/** The two ends of a message shared into the app: the sending number and the recipient. */
data class SenderAndReceptorInfo(val sender: Sender, val recipient: Recipient)
