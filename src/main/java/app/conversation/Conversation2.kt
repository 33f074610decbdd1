package app.conversation

/**
 * The chat user as the access mapper reads it: its conversations (members) and its locale tag.
 */
internal data class Conversation2(
    val members: List<Conversation3>,
    val locale: String?,
)
