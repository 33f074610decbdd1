/*
 * Flattens an API merge response, taking both ids from its nested mergedUsers.
 */
package app.conversation

import api.UserMergeResponse

internal fun UserMergeResponse.toUserMerge(): UserMerge = UserMerge(
    mergedUsers.survivingAppUserId,
    mergedUsers.userId,
    reason,
)
