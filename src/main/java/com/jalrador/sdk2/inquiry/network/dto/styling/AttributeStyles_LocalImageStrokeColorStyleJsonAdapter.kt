/*
 * Converts a stroke color style to and from a JSON object with one key, "base", whose color value
 * is read and written by a nested adapter from Moshi. Unknown keys are dropped on read. The writer
 * names "base" on every call and passes along whatever the style holds.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.SimpleElementColor

class AttributeStyles_LocalImageStrokeColorStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttributeStyles.LocalImageStrokeColorStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableSimpleElementColorAdapter: JsonAdapter<SimpleElementColor?> =
      moshi.adapter(SimpleElementColor::class.java, emptySet(), "base")

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.LocalImageStrokeColorStyle").append(')')
    }

  override fun fromJson(reader: JsonReader): AttributeStyles.LocalImageStrokeColorStyle {
    // Null unless a "base" key appears, so input without it gives a style with a null base.
    var base: SimpleElementColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base = nullableSimpleElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeStyles.LocalImageStrokeColorStyle(
        base = base)
  }

  override fun toJson(writer: JsonWriter, value_: AttributeStyles.LocalImageStrokeColorStyle?) {
    // A null style throws instead of producing JSON null; wrapping the adapter with nullSafe()
    // handles null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableSimpleElementColorAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
