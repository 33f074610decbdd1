package com.jalrador.sdk2.inquiry.governmentid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Machine-readable text of an id as it is sent: its format ("mrz", "pdf417") and value. */
@Parcelize
data class RawExtraction(val type: String, val value: String) : Parcelable
