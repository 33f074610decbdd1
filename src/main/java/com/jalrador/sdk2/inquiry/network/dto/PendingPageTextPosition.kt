/*
 * An enum whose companion object also acts as its Moshi adapter. Decoding reads the whole JSON
 * value and maps "start" to TOP and "end" to BOTTOM, while any other value, including non-strings,
 * becomes DEFAULT_PROCESSING_TEXT_POSITION.
 */
package com.jalrador.sdk2.inquiry.network.dto

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = false)
enum class PendingPageTextPosition {
  TOP,
  BOTTOM,
  ;

  companion object : JsonAdapter<PendingPageTextPosition>() {
    @Suppress("unused")
    @ToJson
    override fun toJson(writer: JsonWriter, value: PendingPageTextPosition?) {
    }

    @FromJson
    override fun fromJson(reader: JsonReader): PendingPageTextPosition {
      return when (reader.readJsonValue()) {
        "start" -> TOP
        "end" -> BOTTOM
        else -> DEFAULT_PROCESSING_TEXT_POSITION
      }
    }
  }
}
