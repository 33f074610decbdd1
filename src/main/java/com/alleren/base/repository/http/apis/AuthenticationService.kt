/*
 * Declares the sign-in and token-refresh calls. Both send the caller's string unchanged as the
 * Authorization header, so any scheme prefix must already be part of it.
 */
package com.alleren.base.repository.http.apis

import com.alleren.base.repository.account.AllerenAuthResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthenticationService {

    @POST("users/signin")
    suspend fun signIn(@Header("Authorization") credential: String,
                       @Body payload: Map<String, String?>? = emptyMap()): Response<AllerenAuthResponse>

    @POST("users/refresh")
    suspend fun refreshToken(@Header("Authorization") refreshToken: String): Response<AllerenAuthResponse>
}
