/*
 * Reads the exp, iat and nbf claims of a JWT as epoch milliseconds, returning null when the claim
 * is absent or the token cannot be decoded.
 */
package com.alleren.base.repository.token

import com.auth0.android.jwt.JWT

class TokenInfoProvider {

    fun getExpiresAtFromToken(token: String): Long? {
        return try {
            JWT(token).expiresAt?.time
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getIssuedAtFromToken(token: String): Long? {
        return try {
            JWT(token).issuedAt?.time
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getNotBeforeFromToken(token: String): Long? {
        return try {
            JWT(token).notBefore?.time
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
