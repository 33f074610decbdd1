/*
 * Serialises AttributeStyles.HorizontalStackBorderWidthStyle as a JSON object with one "base" key
 * holding a DPMeasurementSet. A nested adapter from the supplied Moshi handles that value.
 * fromJson builds the style from whatever "base" it finds, or from null if the key is absent.
 * toJson writes the object back with the same single key.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AttributeStyles_HorizontalStackBorderWidthStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.HorizontalStackBorderWidthStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableDPMeasurementSetAdapter: JsonAdapter<StyleElements.DPMeasurementSet?> =
      moshi.adapter(StyleElements.DPMeasurementSet::class.java, emptySet(), "base")

  override fun toString(): String =
      "GeneratedJsonAdapter(AttributeStyles.HorizontalStackBorderWidthStyle)"

  override fun fromJson(reader: JsonReader): AttributeStyles.HorizontalStackBorderWidthStyle {
    // Starts as null so that an object without "base", such as {}, yields a style whose base is
    // null.
    var base: StyleElements.DPMeasurementSet? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "base" key overwrites the earlier value, so the last occurrence is kept.
        0 -> base = nullableDPMeasurementSetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeStyles.HorizontalStackBorderWidthStyle(
        base = base
    )
  }

  override fun toJson(writer: JsonWriter, value: AttributeStyles.HorizontalStackBorderWidthStyle?) {
    // A null value throws before any output, so the writer is left untouched for a rejected call.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableDPMeasurementSetAdapter.toJson(writer, value.base)
    writer.endObject()
  }
}
