/*
 * Maps AttributeStyles.RemoteImageWidthStyle to a JSON object whose only recognised key is "base".
 * That key's value is delegated to Moshi's Measurement adapter when reading and writing.
 * Unrecognised keys are dropped while reading.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.RemoteImageWidthStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.Measurement

public class AttributeStyles_RemoteImageWidthStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.RemoteImageWidthStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableMeasurementAdapter: JsonAdapter<Measurement?> =
      moshi.adapter(Measurement::class.java, emptySet(), "base")

  /**
   * 59 = 21 for "GeneratedJsonAdapter(" + 37 for "AttributeStyles.RemoteImageWidthStyle" + 1 for
   * ')', so the builder never grows.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.RemoteImageWidthStyle").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteImageWidthStyle {
    var base: Measurement? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base = nullableMeasurementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value as the next token and misalign the loop.
          // skipValue also consumes a nested object or array whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteImageWidthStyle(
        base = base
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteImageWidthStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableMeasurementAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
