/*
 * Converts AttributeStyles.RemoteImageHeightStyle to and from a JSON object with one "base" key.
 * Moshi's Measurement adapter reads and writes that key's value in both directions. Reading
 * ignores all other keys, and writing always emits "base".
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.RemoteImageHeightStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.Measurement

public class AttributeStyles_RemoteImageHeightStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.RemoteImageHeightStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableMeasurementAdapter: JsonAdapter<Measurement?> =
      moshi.adapter(Measurement::class.java, emptySet(), "base")

  /**
   * The capacity of 60 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 38
   * for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.RemoteImageHeightStyle").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteImageHeightStyle {
    var base: Measurement? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With a single option, selectName returns 0 only for "base" and -1 for any other name. A
      // repeated "base" overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> base = nullableMeasurementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteImageHeightStyle(
        base = base
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteImageHeightStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableMeasurementAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
