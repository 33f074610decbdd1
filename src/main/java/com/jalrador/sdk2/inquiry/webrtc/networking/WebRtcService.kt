/*
 * Retrofit endpoints for the WebRTC session: posting a session description to connect, and
 * fetching server configuration with the JWT as a query parameter.
 */
package com.jalrador.sdk2.inquiry.webrtc.networking

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WebRtcService {

    @POST("/connect")
    suspend fun connect(@Body request: WebRtcSessionDescription): Response<Any?>

    @GET("/server-config")
    suspend fun requestServerConfig(@Query("jwt") jwt: String?): Response<AuthorizeWebRtcResponse>

}
