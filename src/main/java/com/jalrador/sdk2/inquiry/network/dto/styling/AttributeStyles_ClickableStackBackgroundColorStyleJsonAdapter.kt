/*
 * Serializes ClickableStackBackgroundColorStyle as a JSON object with a single "base" entry, whose
 * value goes through a Moshi adapter for nullable ComplexElementColor, and parses the same shape
 * back. Parsing loops over every key before building the style, so key order and extra keys do not
 * matter.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.ClickableStackBackgroundColorStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.ComplexElementColor

internal class AttributeStyles_ClickableStackBackgroundColorStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClickableStackBackgroundColorStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  @Suppress("NullableProblem")
  private val nullableComplexElementColorAdapter: JsonAdapter<ComplexElementColor?> =
      moshi.adapter<ComplexElementColor?>(ComplexElementColor::class.java, emptySet(), "base")

  @Suppress("UnnecessaryParentheses")
  public override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(")
      .append("AttributeStyles.ClickableStackBackgroundColorStyle").append(')')
  }

  public override fun fromJson(reader: JsonReader): ClickableStackBackgroundColorStyle {
    var `base`: ComplexElementColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> `base` = nullableComplexElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader leaves this object before the style is returned
    // to the caller.
    reader.endObject()
    return ClickableStackBackgroundColorStyle(
        `base` = `base`
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ClickableStackBackgroundColorStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is written before its value, as JsonWriter requires inside an object.
    writer.name("base")
    nullableComplexElementColorAdapter.toJson(writer, value_.`base`)
    writer.endObject()
  }
}
