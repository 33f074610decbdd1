package com.jalrador.sdk2.inquiry.internal.network

import com.squareup.moshi.JsonClass

/** An error that the app reports to the server, with a free-form description. */
@JsonClass(generateAdapter = true)
class ErrorRequest(val errorType: ErrorType, val debugDescription: Any?) {
    enum class ErrorType { NetworkError, CameraError, NfcError, UnknownError }
}
