package app.conversation

/**
 * One of the user's conversations: its id, whether it is the default one, and its messages.
 */
internal data class Conversation3(
    val conversationId: String,
    val isDefault: Boolean,
    val messages: List<Any>,
)
