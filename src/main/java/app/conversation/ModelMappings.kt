/*
 * Converts API response objects into app models. Conversation details become a Conversation2 in
 * which each message is mapped with the conversation id and its creator, and the user gets the
 * given app id.
 */
package app.conversation

import api.ConversationDetailsResponse
import api.PlatformInfoResponse
import api.UserResponse

/**
 * True when the author's id differs from the conversation owner's id.
 */
internal fun Conversation2.isFromOtherUser(author: Author): Boolean {
    return author.authorId != this.ownerId
}

internal fun UserResponse.toAppUser(
    appId: String,
    userId: String,
): AppUser =
    AppUser(
        givenName,
        surname,
        email,
        id,
        externalId,
        appId = appId,
        userId = userId,
    )

internal fun PlatformInfoResponse.toPlatformInfo(): PlatformInfo =
    PlatformInfo(deviceId)

/**
 * By default the auth argument is a Token when jwt is present, else NoAuth. Only a Token fills the
 * token field and only a Level fills the level id, so both stay null for NoAuth.
 */
internal fun ConversationDetailsResponse.toConversationDetails(
    appId: String,
    authenticationType: DiagnosticLog = if (jwt != null) DiagnosticLog.Token(jwt) else DiagnosticLog.NoAuth,
): Conversation2 {
    return Conversation2(
        conversation.id,
        conversation.name,
        conversation.description,
        conversation.extId,
        conversation.iconUrl,
        conversation.dateCreated,
        conversation.dateLastRead,
        messages.map { it.toMessage(conversation.id, createdBy) },
        appInfo.appUser.toAppUser(appId, conversation.id),
        appInfo.platformInfo.toPlatformInfo(),
        (authenticationType as? DiagnosticLog.Token)?.value,
        (authenticationType as? DiagnosticLog.Level)?.levelId,
        typingIndicator.typingStatus,
    )
}
