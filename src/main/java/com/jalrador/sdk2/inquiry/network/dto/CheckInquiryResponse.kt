package com.jalrador.sdk2.inquiry.network.dto

/** The server's answer to a check of the inquiry: how the app is to wait for the inquiry's result. */
class CheckInquiryResponse {
    enum class PollingMode { Blocking, Background, None }
}
