/*
 * Converts a QR code fill color style to and from a JSON object whose only recognized key is
 * "base". Reading runs the object's names through the preselected options, sends the "base" value
 * to a nested color adapter and skips every other name. Writing produces one object with that key.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.SimpleElementColor

class AttributeStyles_QRCodeFillColorStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttributeStyles.QRCodeFillColorStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableSimpleElementColorAdapter: JsonAdapter<SimpleElementColor?> =
      moshi.adapter(SimpleElementColor::class.java, emptySet(), "base")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.QRCodeFillColorStyle").append(')')
    }

  override fun fromJson(reader: JsonReader): AttributeStyles.QRCodeFillColorStyle {
    var base: SimpleElementColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Delegates the whole nested value to the color adapter, which consumes it and leaves the
        // reader at the next name or the end of the object.
        0 -> base = nullableSimpleElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // hasNext turned false only at the closing brace, and endObject consumes it, so no fields
    // remain unread.
    reader.endObject()
    return AttributeStyles.QRCodeFillColorStyle(
        base = base)
  }

  override fun toJson(writer: JsonWriter, value_: AttributeStyles.QRCodeFillColorStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableSimpleElementColorAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
