/*
 * Builds Conversation models from server responses. toConversationWithUser adds the details' own
 * participant to its participant map and hands everything to toConversation. toConversation lets
 * extra participants override listed ones by id, picks the current user's entry, and maps
 * messages. It also turns the type and status strings into enums. withMappedItems later runs each
 * message through mapItem, passing in the conversation.
 */
package app.conversation

import qf.ConversationDetails
import qf.ConversationResponse
import qf.MessageResponse
import qf.ParticipantResponse
import zendesk.core.android.internal.toLocalDateTime

@Suppress("CyclomaticComplexMethod", "LongMethod")
internal fun ConversationResponse.toConversation(
    currentUserId: String,
    additionalParticipants: Map<String, ParticipantResponse> = emptyMap(),
    responseMessages: List<MessageResponse>? = messages,
    hasPreviousMessages: Boolean = false,
    metadata: Map<String, String?>? = null,
): Conversation {
    // Only the exact string "personal" yields PERSONAL; any other value, null included, becomes
    // GROUP.
    val type = if (type == "personal") ConversationType.PERSONAL else ConversationType.GROUP
    val conversationStatus = status

    val unreadCount = unreadCount.orEmpty()

    val businessLastReadTimestamp = businessLastRead.toLocalDateTime()

    val lastUpdatedAt = lastUpdatedAt

    // Entries in additionalParticipants replace participants with the same id.
    val mergedParticipants = participants.orEmpty().filterNot { additionalParticipants.containsKey(it.id) } +
        additionalParticipants.values
    // Null when no merged participant's userId equals currentUserId.
    val myselfParticipant = mergedParticipants.find { it.userId == currentUserId }?.let { mapParticipant(it) }
    // The current user's participant is also kept in this list, so myself is not removed from
    // participants.
    val participantsList = mergedParticipants.map { mapParticipant(it) }

    // A null message list becomes an empty list. By default it is the response's own messages.
    val messages = responseMessages?.map { it.mapMessage() }.orEmpty()
    // Only "active" gives ACTIVE; every other value, null included, falls back to IDLE.
    val status = if (conversationStatus == "active") ConversationStatus.ACTIVE else ConversationStatus.IDLE

    val routingStatus = queueState

    val createdOn = createdAt.toLocalDateTime()

    return Conversation(
        id = conversationId,
        displayName = displayName,
        description = description,
        type = type,
        iconUrl = iconUrl,
        isDefaultConversation = isDefault,
        unreadCount = unreadCount,
        businessLastReadTimestamp = businessLastReadTimestamp,
        lastUpdatedAt = lastUpdatedAt,
        myself = myselfParticipant,
        participants = participantsList,
        messages = messages,
        hasPreviousMessages = hasPreviousMessages,
        conversationStatus = status,
        metadata = metadata,
        queueState = routingStatus,
        createdOn = createdOn
    )
}

@Suppress("CyclomaticComplexMethod", "LongMethod")
internal fun ConversationDetails.toConversationWithUser(
    currentUserId: String,
): Conversation {
    val conversationData = conversation
    // plus overwrites an existing key, so the details' participant replaces any participantMap
    // entry with the same id.
    val participantsMap = participantMap.plus(participant.id to participant)

    return conversationData.toConversation(
        currentUserId = currentUserId,
        additionalParticipants = participantsMap,
        responseMessages = messages,
        hasPreviousMessages = hasPrevious ?: false,
        metadata = conversationData.metadata
    )
}

/**
 * Each mapItem call receives the conversation as it was before the copy.
 */
internal fun Conversation.withMappedItems(): Conversation =
    copy(messages = messages.map { mapItem(it, this) })
