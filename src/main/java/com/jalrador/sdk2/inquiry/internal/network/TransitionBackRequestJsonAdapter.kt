/*
 * Reads and writes TransitionBackRequest as a JSON object with a single meta key, passing the
 * nested value to the Meta adapter that Moshi supplies. fromJson ignores any other key, rejects an
 * explicit null meta as soon as it is read, and rejects a missing one after the object closes; a
 * repeated meta key keeps the last value. toJson refuses a null request outright.
 */
package com.jalrador.sdk2.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TransitionBackRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<TransitionBackRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "meta"
  )

  private val metaAdapter: JsonAdapter<TransitionBackRequest.Meta> =
    moshi.adapter(TransitionBackRequest.Meta::class.java, emptySet(), "meta")

  override fun fromJson(reader: JsonReader): TransitionBackRequest {
    var meta: TransitionBackRequest.Meta? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> meta = metaAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("meta", "meta", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TransitionBackRequest(
      meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransitionBackRequest?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  /**
   * 43 = 21 for the prefix, 21 for TransitionBackRequest and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("TransitionBackRequest").append(')')
  }
}
