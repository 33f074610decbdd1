/*
 * Keeps the access and refresh tokens in a local data source and renews them through the
 * authentication service. refreshAccessToken retries the refresh call with a doubling delay. On
 * success it stores both new tokens and checks clock drift against the new access token's
 * issued-at value. A 401 response clears the stored tokens instead. refreshAccessTokenIfNeeded
 * starts that refresh in the background on the IO dispatcher when the validator says the token
 * expires soon, and it uses refreshJob to skip the launch while an earlier refresh is still
 * active.
 */
package com.alleren.base.repository.token

import com.alleren.base.repository.http.apis.AuthenticationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dispatchers.DispatchersProvider

open class TokenRepository(
    private val tokenLocalDataSource: TokenLocalDataSource,
    private val authenticationService: AuthenticationService,
    private val tokenValidator: TokenValidator,
    private val clockDriftValidator: ClockDriftValidator,
    private val tokenInfoProvider: TokenInfoProvider,
    private val dispatchers: DispatchersProvider,
) {

    /**
     * Last background refresh launched by refreshAccessTokenIfNeeded; stays null until the first
     * launch.
     */
    private var refreshJob: Job? = null

    private fun checkClockDrift(accessToken: String) {
        // No drift check happens when the provider finds no issued-at value in the token.
        tokenInfoProvider.getIssuedAtFromToken(accessToken)?.toLong()?.let { receivedIssuedAt ->
            clockDriftValidator.checkClockDrift(receivedIssuedAt)
        }
    }

    fun clearTokens() {
        tokenLocalDataSource.clearTokens()
    }

    fun getAccessToken(): String? {
        return tokenLocalDataSource.accessToken
    }

    fun getRefreshToken(): String? {
        return tokenLocalDataSource.refreshToken
    }

    /**
     * Apart from a 401 or a successful non-null body, every outcome leads to another attempt,
     * including non-401 errors, thrown exceptions and a successful response with a null body. With
     * the default delay the waits are 1500, 3000, 6000, 12000 and 24000 ms, so GenericError
     * arrives after about 46.5 s.
     */
    suspend fun refreshAccessToken(refreshToken: String, backoffDelay: Int = BACKOFF_DELAY): AccessTokenStatus {
        var currentDelay = backoffDelay
        for (iteration in 0 until MAX_RETRIES) {

            var exception: Exception? = null
            try {
                val refreshTokenResponse = authenticationService.refreshToken("Bearer $refreshToken")

                if (refreshTokenResponse.isSuccessful) {
                    val allerenAuthResponse = refreshTokenResponse.body()
                    if (allerenAuthResponse != null) {
                        saveTokens(allerenAuthResponse.accessToken, allerenAuthResponse.refreshToken)
                        checkClockDrift(allerenAuthResponse.accessToken)
                        return AccessTokenStatus.Success(allerenAuthResponse.accessToken)
                    }
                } else if (refreshTokenResponse.code() == 401) {
                    // A 401 means the refresh token was rejected, so both tokens are removed and
                    // the loop stops without retrying.
                    clearTokens()
                    return AccessTokenStatus.UnauthorizedError
                }
            } catch (e: Exception) {
                exception = e
            }

            exception?.let {
                it.printStackTrace()
                logRefreshAccessTokenException("Retry times $iteration", it)
            }
            // The delay also runs after the fifth attempt, before GenericError is returned.
            delay(currentDelay.toLong())
            currentDelay *= 2
        }

        return AccessTokenStatus.GenericError
    }

    fun refreshAccessTokenIfNeeded(accessToken: String) {
        if (tokenValidator.isTokenSoonToExpire(accessToken)) {
            if (refreshJob?.isActive == true) return

            // The returned status is dropped here, so callers see the outcome only through the
            // stored tokens.
            refreshJob = CoroutineScope(dispatchers.io()).launch {
                val refreshToken = getRefreshToken()
                if (refreshToken != null) {
                    refreshAccessToken(refreshToken)
                } else {
                    logRefreshAccessTokenException(
                        "Refresh token is null"
                    )
                }
            }
        }
    }

    fun saveTokens(accessToken: String, refreshToken: String) {
        // The access token is written first, so for a moment the stored pair is mixed.
        tokenLocalDataSource.saveAccessToken(accessToken)
        tokenLocalDataSource.saveRefreshToken(refreshToken)
    }

    companion object {
        private const val MAX_RETRIES = 5
        private const val BACKOFF_DELAY = 1500
    }
}
