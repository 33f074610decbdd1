/*
 * Reads and writes TransitionBackRequest.Meta as a JSON object holding one fromStep string,
 * through Moshi's String adapter. Other keys are skipped, name and value alike. A fromStep that is
 * null in the JSON throws while reading, one that is absent throws after endObject, and a null
 * Meta passed to toJson throws a NullPointerException.
 */
package com.jalrador.sdk2.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TransitionBackRequest_MetaJsonAdapter(moshi: Moshi) :
  JsonAdapter<TransitionBackRequest.Meta>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "fromStep"
  )

  private val fromStepAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "fromStep")

  override fun fromJson(reader: JsonReader): TransitionBackRequest.Meta {
    var fromStep: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fromStep = fromStepAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("fromStep", "fromStep", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name has to be consumed first so that skipValue drops the value belonging to it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TransitionBackRequest.Meta(
      fromStep = fromStep ?: throw Util.missingProperty("fromStep", "fromStep", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransitionBackRequest.Meta?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("fromStep")
    fromStepAdapter.toJson(writer, value_.fromStep)
    writer.endObject()
  }

  /**
   * 48 = 21 for the prefix, 26 for TransitionBackRequest.Meta and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("TransitionBackRequest.Meta").append(')')
  }
}
