package com.alleren.base.repository.http.entities

/**
 * Answer of BaseApiService.getSipRegistrationCredentials, written by SipRegistrationService into
 * the softphone's account xml. Every field has a default, so Gson fills what the answer leaves out.
 */
data class SipAccountCredentials(
    val sipRegistrationCredentials: Credentials = Credentials(),
    val deviceId: String? = null,
    val ttl: Int = 0,
    val sdesOutgoing: String? = null,
    val sdesIncoming: String? = null,
    val userCallerIdMethod: String? = null,
    val useSipis: Boolean = false,
    val codecOrder: String = "",
    val codecOrder3G: String = "",
    val codecOrderWebrtc: String = "",
    val stunCredentials: Credentials = Credentials(),
    val turnCredentials: Credentials = Credentials(),
    val sipisCredentials: SipisCredentials = SipisCredentials(),
) {
    data class Credentials(
        val username: String = "",
        val password: String = "",
        val host: String = "",
        val port: Int = -1,
        val transport: String = "udp",
    )

    data class SipisCredentials(
        val host: String = "",
        val registrationServer: String = "",
        val hostPrefixLength: Int = 0,
    )
}
