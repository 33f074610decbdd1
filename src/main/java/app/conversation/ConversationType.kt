/*
 * Type of a conversation; GROUP is written in JSON as "sdkGroup", not "group".
 */
package app.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationType {
    @SerialName("personal")
    PERSONAL,
    @SerialName("sdkGroup")
    GROUP,
}
