package sendmessage

import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.PhoneNumber

/** The share screen's SMS conversation with a contact (SendMessageViewModel): found, else created. */
interface ConversationsUseCase {
    suspend fun findConversation(phoneNumber: PhoneNumber, otherNumber: String): Conversation?

    suspend fun createConversation(phoneNumber: PhoneNumber, otherNumber: String): Conversation
}
