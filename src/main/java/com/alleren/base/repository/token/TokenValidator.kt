package com.alleren.base.repository.token

/**
 * Tells from a token's expiry claim whether it should be refreshed now.
 */
class TokenValidator(private val tokenInfoProvider: TokenInfoProvider) {

    /**
     * True when the token expires within the next five minutes, has expired, or has no readable
     * expiry.
     */
    fun isTokenSoonToExpire(token: String): Boolean {
        val expiresAt = tokenInfoProvider.getExpiresAtFromToken(token) ?: return true
        return expiresAt - System.currentTimeMillis() < SOON_TO_EXPIRE_MS
    }

    companion object {
        private const val SOON_TO_EXPIRE_MS = 5 * 60 * 1000L
    }
}
