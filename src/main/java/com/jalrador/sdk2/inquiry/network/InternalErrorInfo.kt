package com.jalrador.sdk2.inquiry.network

import retrofit2.Response

/** Why a step of the inquiry failed, as the flow reports it. */
sealed class InternalErrorInfo {
    data class NetworkErrorInfo(val code: Int) : InternalErrorInfo()
    data class CameraErrorInfo(val message: String) : InternalErrorInfo()
}

fun Response<*>.toErrorInfo() = InternalErrorInfo.NetworkErrorInfo(code())
