/*
 * Outcome of obtaining an access token; only Success carries the token, while the two error cases
 * carry nothing.
 */
package com.alleren.base.repository.token

sealed class AccessTokenStatus {
    data class Success(val accessToken: String) : AccessTokenStatus()

    data object UnauthorizedError : AccessTokenStatus()

    data object GenericError : AccessTokenStatus()
}
