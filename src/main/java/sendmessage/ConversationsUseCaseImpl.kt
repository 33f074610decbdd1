/*
 * Moves each conversation call of ConversationsUseCase onto the io dispatcher from
 * DispatchersProvider. The repository's find and create for a number and another number run there
 * while the caller suspends, and their result comes back unchanged.
 */
package sendmessage

import com.alleren.base.repository.ConversationsRepository
import com.alleren.base.repository.database.entities.PhoneNumber
import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext

class ConversationsUseCaseImpl(
    private val repository: ConversationsRepository,
    private val dispatchers: DispatchersProvider
) : ConversationsUseCase {
    override suspend fun findConversation(phoneNumber: PhoneNumber, otherNumber: String) =
        withContext(dispatchers.io) { repository.findSMSConversation(phoneNumber, otherNumber) }

    override suspend fun createConversation(phoneNumber: PhoneNumber, otherNumber: String) =
        withContext(dispatchers.io) { repository.createSMSConversation(phoneNumber, otherNumber) }
}
