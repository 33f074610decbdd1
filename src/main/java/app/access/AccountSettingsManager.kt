/*
 * A closed set of event values: the data cases carry an id, a conversation, a name, a loading
 * count, a dispatched value, a type and value tag, metadata or a language tag, while Refresh and
 * Live carry nothing and are each one shared instance.
 */
package app.access

import app.conversation.Conversation2

/**
 * The events and follow-up actions that an ActionOutcome carries.
 */
internal sealed class AccountSettingsManager {
    data class Display(val conversationId: String) : AccountSettingsManager()

    data class ConversationAdded(val conversation: Conversation2) : AccountSettingsManager()

    object Refresh : AccountSettingsManager()

    data class Name(val value: String) : AccountSettingsManager()

    data class Loading(val count: Int, val inProgress: Boolean) : AccountSettingsManager()

    data class Dispatched(val value: Any?) : AccountSettingsManager()

    data class Tagged(val type: String, val value: String) : AccountSettingsManager()

    /**
     * definitions may be null, but every Metadata event has a triggerId.
     */
    data class Metadata(val definitions: Map<String, Any?>?, val triggerId: String) : AccountSettingsManager()

    object Live : AccountSettingsManager()

    data class Locale(val languageTag: String) : AccountSettingsManager()
}
