/*
 * Immutable snapshot of a conversation list and its unread conversation IDs.
 */
package app.messages

import java.util.TreeSet

data class ConversationListModel(
    val unreadConversationIds: TreeSet<String> = TreeSet(),
    val conversations: List<MessageListViewObject> = emptyList()
)
