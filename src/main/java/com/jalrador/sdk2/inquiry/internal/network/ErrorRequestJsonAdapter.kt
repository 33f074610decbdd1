/*
 * Converts ErrorRequest to and from a JSON object keyed errorType and debugDescription, handing
 * each value to an adapter taken from the given Moshi. Reading gathers both fields into locals
 * while walking the keys and builds the object only after endObject, so an absent errorType fails
 * at that point while debugDescription may stay null. Writing emits both keys in a fixed order.
 */
package com.jalrador.sdk2.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ErrorRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorRequest>() {

  /**
   * selectName returns a key's position in this list, so the order here fixes the 0 and 1 branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "errorType",
    "debugDescription"
  )

  private val errorTypeAdapter: JsonAdapter<ErrorRequest.ErrorType> =
    moshi.adapter(ErrorRequest.ErrorType::class.java, emptySet(), "errorType")

  private val debugDescriptionAdapter: JsonAdapter<Any> =
    moshi.adapter(Any::class.java, emptySet(), "debugDescription")

  override fun fromJson(reader: JsonReader): ErrorRequest {
    var errorType: ErrorRequest.ErrorType? = null
    var debugDescription: Any? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorType = errorTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "errorType", "errorType", reader
        )

        1 -> debugDescription = debugDescriptionAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorRequest(
      errorType = errorType ?: throw Util.missingProperty("errorType", "errorType", reader),
      debugDescription = debugDescription
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorRequest?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("errorType")
    errorTypeAdapter.toJson(writer, value_.errorType)
    writer.name("debugDescription")
    debugDescriptionAdapter.toJson(writer, value_.debugDescription)
    writer.endObject()
  }

  /**
   * 34 is the exact length: 21 for the prefix, 12 for ErrorRequest and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ErrorRequest").append(')')
  }
}
