/*
 * User merge result, serialized under a fixed serial name that does not follow this package.
 */
package app.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.model.UserMerge")
internal data class UserMerge (
    val survivingAppUserId: String,
    val userId: String,
    val reason: String
)
