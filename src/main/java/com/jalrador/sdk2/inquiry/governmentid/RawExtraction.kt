package com.jalrador.sdk2.inquiry.governmentid

/** Machine-readable text of an id as it is sent: its format ("mrz", "pdf417") and value. */
data class RawExtraction(val type: String, val value: String)
