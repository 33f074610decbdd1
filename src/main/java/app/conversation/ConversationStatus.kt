/*
 * Status of a conversation, written in JSON as "active" or "idle".
 */
package app.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationStatus {
    @SerialName("active")
    ACTIVE,

    @SerialName("idle")
    IDLE,
}
