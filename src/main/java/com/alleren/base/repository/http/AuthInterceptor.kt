package com.alleren.base.repository.http

import com.alleren.base.repository.token.TokenRepository
import com.alleren.base.repository.token.TokenValidator
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token as a bearer token with each call, and starts a background refresh
 * when that token is about to expire. Calls go out without the header while no token is stored.
 */
class AuthInterceptor(
    private val tokenRepository: TokenRepository,
    private val tokenValidator: TokenValidator,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val accessToken = tokenRepository.getAccessToken()
        if (accessToken.isNullOrEmpty() || request.header("Authorization") != null) return chain.proceed(request)
        if (tokenValidator.isTokenSoonToExpire(accessToken)) tokenRepository.refreshAccessTokenIfNeeded(accessToken)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $accessToken").build())
    }
}
