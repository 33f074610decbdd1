package com.jalrador.sdk2.inquiry.internal

import com.squareup.moshi.JsonClass

/**
 * Carries one nullable info string, which NfcErrorLogJsonAdapter maps to and from JSON.
 */
@JsonClass(generateAdapter = true)
internal data class NfcErrorLog(
    val info: String?
)
