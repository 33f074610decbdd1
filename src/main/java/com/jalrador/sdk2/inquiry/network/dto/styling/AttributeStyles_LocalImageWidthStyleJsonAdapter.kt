/*
 * Converts a width style to and from a JSON object carrying a single measurement under "base".
 * fromJson walks the object's names, delegates the "base" value to a nested measurement adapter
 * from Moshi and skips the rest. toJson writes the same key back through that adapter, so a round
 * trip keeps only "base".
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.Measurement

class AttributeStyles_LocalImageWidthStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttributeStyles.LocalImageWidthStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableMeasurementAdapter: JsonAdapter<Measurement?> =
      moshi.adapter(Measurement::class.java, emptySet(), "base")

  /**
   * 58 is the exact result length: 21 for the prefix, 36 for
   * "AttributeStyles.LocalImageWidthStyle" and 1 for ')'.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.LocalImageWidthStyle").append(')')
    }

  override fun fromJson(reader: JsonReader): AttributeStyles.LocalImageWidthStyle {
    var base: Measurement? = null
    // beginObject throws if the next token is not an object, so a bare value or array in this
    // position fails the read.
    reader.beginObject()
    while (reader.hasNext()) {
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
    return AttributeStyles.LocalImageWidthStyle(
        base = base)
  }

  override fun toJson(writer: JsonWriter, value_: AttributeStyles.LocalImageWidthStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableMeasurementAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
