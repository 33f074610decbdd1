/*
 * Reads and writes ButtonBasedTextColorStyle as a one-key JSON object, passing the "base" value to
 * a Moshi adapter for nullable ComplexElementColor. fromJson collects that value while walking the
 * object and builds the style only after endObject. toJson always writes the key.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.ButtonBasedTextColorStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.ComplexElementColor

internal class AttributeStyles_ButtonBasedTextColorStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonBasedTextColorStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  @Suppress("NullableProblem")
  private val nullableComplexElementColorAdapter: JsonAdapter<ComplexElementColor?> =
      moshi.adapter<ComplexElementColor?>(ComplexElementColor::class.java, emptySet(), "base")

  @Suppress("UnnecessaryParentheses")
  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.ButtonBasedTextColorStyle").append(')')
  }

  public override fun fromJson(reader: JsonReader): ButtonBasedTextColorStyle {
    var `base`: ComplexElementColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> `base` = nullableComplexElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so unknown
          // keys are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ButtonBasedTextColorStyle(
        `base` = `base`
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ButtonBasedTextColorStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableComplexElementColorAdapter.toJson(writer, value_.`base`)
    writer.endObject()
  }
}
