package com.jalrador.sdk2.inquiry.webrtc.networking

import com.squareup.moshi.JsonClass

/** The session description (SDP offer or answer) exchanged with the video server. */
@JsonClass(generateAdapter = true)
class WebRtcSessionDescription(
    val sdp: String,
    val type: String,
    val width: Int? = null,
    val height: Int? = null,
    val jwt: String? = null,
)

/** The video server's settings: where to connect and the ICE servers. */
class AuthorizeWebRtcResponse(val serverUrl: String?, val iceServers: List<String>?)
