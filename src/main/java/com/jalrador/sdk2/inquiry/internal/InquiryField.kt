package com.jalrador.sdk2.inquiry.internal

import com.squareup.moshi.JsonClass

/** A field of the inquiry as sent to the server: {"type": ..., "value": ...}. */
sealed class InquiryField {
    abstract val type: String

    @JsonClass(generateAdapter = true)
    data class StringField(val value: String?, override val type: String = "string") : InquiryField()

    @JsonClass(generateAdapter = true)
    data class IntegerField(val value: Int?, override val type: String = "integer") : InquiryField()

    @JsonClass(generateAdapter = true)
    class MultiChoicesField(val value: Array<String>?, override val type: String = "multi_choices") : InquiryField()
}
