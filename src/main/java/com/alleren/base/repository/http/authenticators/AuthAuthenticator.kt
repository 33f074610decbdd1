/*
 * OkHttp authenticator that answers an authentication challenge by getting a new access token and
 * retrying the request with a Bearer Authorization header. Users still on legacy tokens get their
 * token through LegacyTokenRepository, and all other users have their stored refresh token
 * exchanged through TokenRepository. An unauthorized result from either path records an analytics
 * event and signs the user out. Every failure returns null, so OkHttp stops retrying.
 */
package com.alleren.base.repository.http.authenticators

import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.token.AccessTokenStatus
import com.alleren.base.repository.token.LegacyTokenRepository
import com.alleren.base.repository.token.TokenRepository
import com.alleren.base.repository.token.logRefreshAccessTokenException
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

open class AuthAuthenticator(private val tokenRepository: TokenRepository,
                             private val legacyTokenRepository: LegacyTokenRepository,
                             private val eventTrackerKt: AnalyticsTracker) : BaseAuthenticator() {

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {

        // Returning null when responseCount exceeds one stops OkHttp from retrying this request
        // again.
        if (responseCount(response) > 1) {
            return null
        }

        /*
         * OkHttp calls authenticate synchronously,
         * so the access token is fetched blocking.
         */
        val accessToken = runBlocking {
            getAccessToken()
        }

        return if (accessToken != null) {
            response.request.newBuilder()
                .header("Authorization", "Bearer $accessToken")
                .build()
        } else {
            // With null, OkHttp returns the failed response to the caller instead of retrying.
            null
        }
    }

    private suspend fun fetchAccessTokenFromOldVersion(): String? {
        return when (val accessTokenStatus = legacyTokenRepository.fetchAccessTokenFromOldVersion()) {
            is AccessTokenStatus.Success -> accessTokenStatus.accessToken
            AccessTokenStatus.GenericError -> null
            AccessTokenStatus.UnauthorizedError -> {
                eventTrackerKt.trackSignOutTokenMigrationFail();
                unAuthorizeUser()
                null
            }
        }
    }

    private suspend fun getAccessToken(): String? {

        val isUserComingFromOldVersion = legacyTokenRepository.isUserComingFromOldVersion()
        // Legacy users skip the refresh-token path entirely, even when a refresh token is stored.
        if (isUserComingFromOldVersion) {
            return fetchAccessTokenFromOldVersion()
        }

        val refreshAccessToken = tokenRepository.getRefreshToken()
        if (refreshAccessToken == null) {
            logRefreshAccessTokenException("Refresh token is null");
            return null
        }

        return refreshAccessToken(refreshAccessToken)
    }

    private suspend fun refreshAccessToken(refreshToken: String): String? {

        return when (val accessTokenStatus = tokenRepository.refreshAccessToken(refreshToken)) {
            is AccessTokenStatus.Success -> accessTokenStatus.accessToken
            // GenericError yields null but keeps the user signed in, and only UnauthorizedError
            // signs the user out.
            AccessTokenStatus.GenericError -> null
            AccessTokenStatus.UnauthorizedError -> {
                eventTrackerKt.trackSignOutInvalidToken()
                unAuthorizeUser()
                null
            }
        }
    }

    private fun unAuthorizeUser() {
        AllerenApp.signOutUser()
    }
}
