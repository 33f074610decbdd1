package api

import kotlinx.serialization.Serializable

/**
 * A user merge as the server reports it: the merged users and why they were merged.
 */
@Serializable
internal data class UserMergeResponse(
    val mergedUsers: MergedUsersResponse,
    val reason: String,
)

/**
 * The user that survives a merge and the user merged into it.
 */
@Serializable
internal data class MergedUsersResponse(
    val survivingAppUserId: String,
    val userId: String,
)
