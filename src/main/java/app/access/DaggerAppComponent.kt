package app.access

import app.conversation.Conversation2

/**
 * Builds access levels: the current one, or the one a user's conversations give.
 */
internal interface DaggerAppComponent {
    fun accessLevel(): AccessLevel?

    suspend fun build(conversation: Conversation2): AccessLevel?
}
