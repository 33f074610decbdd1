/*
 * Converts UpdateInquirySessionRequest to and from a JSON object whose only recognised key is
 * data, with the nested value handled by the adapter Moshi supplies for Data. fromJson walks the
 * object, skipping unrecognised keys, and throws if data is null in the JSON or never appears; a
 * repeated data key leaves the last value. toJson throws on a null request and otherwise writes
 * just the data key.
 */
package com.jalrador.sdk2.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdateInquirySessionRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<UpdateInquirySessionRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "data"
  )

  private val dataAdapter: JsonAdapter<UpdateInquirySessionRequest.Data> =
    moshi.adapter(UpdateInquirySessionRequest.Data::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): UpdateInquirySessionRequest {
    // In the Util calls below, the first argument is this local name, data_, and the second is the
    // JSON key, data.
    var data_: UpdateInquirySessionRequest.Data? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("data_", "data", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateInquirySessionRequest(
      data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateInquirySessionRequest?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 49 = 21 for the prefix, 27 for UpdateInquirySessionRequest and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("UpdateInquirySessionRequest").append(')')
  }
}
