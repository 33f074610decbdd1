/*
 * Serializable page of conversations with a hasMore flag; the empty companion allows extension
 * functions.
 */
package app.conversation

import conversation.Conversation
import kotlinx.serialization.Serializable

@Serializable
internal data class ConversationsPagination(
    val conversations: List<Conversation>,
    val hasMore: Boolean,
) {
    companion object
}
