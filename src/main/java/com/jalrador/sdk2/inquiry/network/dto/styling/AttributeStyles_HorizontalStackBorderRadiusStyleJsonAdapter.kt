/*
 * Reads and writes AttributeStyles.HorizontalStackBorderRadiusStyle as a JSON object whose single
 * "base" key holds a DPMeasurement. That value is parsed and written by an adapter the supplied
 * Moshi provides. Keys other than "base" are dropped on reading and never produced on writing.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AttributeStyles_HorizontalStackBorderRadiusStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.HorizontalStackBorderRadiusStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableDPMeasurementAdapter: JsonAdapter<StyleElements.DPMeasurement?> =
      moshi.adapter(StyleElements.DPMeasurement::class.java, emptySet(), "base")

  override fun toString(): String =
      "GeneratedJsonAdapter(AttributeStyles.HorizontalStackBorderRadiusStyle)"

  override fun fromJson(reader: JsonReader): AttributeStyles.HorizontalStackBorderRadiusStyle {
    var base: StyleElements.DPMeasurement? = null
    // Input that is not a JSON object fails here through the reader, before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base = nullableDPMeasurementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is positioned for whatever follows this object in
    // the enclosing JSON.
    reader.endObject()
    return AttributeStyles.HorizontalStackBorderRadiusStyle(
        base = base
    )
  }

  override fun toJson(writer: JsonWriter, value: AttributeStyles.HorizontalStackBorderRadiusStyle?) {
    // The object as a whole is never written as JSON null; a null value throws before anything is
    // written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableDPMeasurementAdapter.toJson(writer, value.base)
    writer.endObject()
  }
}
