/*
 * Converts AttributeStyles.TextBasedFontWeightStyle to and from a JSON object carrying a single
 * "base" key. The key's value goes through Moshi's FontWeightContainer adapter. Reading discards
 * unknown keys, and an absent "base" yields a null base.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.TextBasedFontWeightStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.FontWeightContainer

public class AttributeStyles_TextBasedFontWeightStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.TextBasedFontWeightStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableFontWeightContainerAdapter: JsonAdapter<FontWeightContainer?> =
      moshi.adapter(FontWeightContainer::class.java, emptySet(), "base")

  /**
   * The type name here is also 40 characters long, so 21 + 40 + 1 = 62, the same capacity as the
   * font family adapter.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.TextBasedFontWeightStyle").append(')') }

  public override fun fromJson(reader: JsonReader): TextBasedFontWeightStyle {
    var base: FontWeightContainer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches against the prepared options, so "base" gives 0 and any other name
      // gives -1 without allocating a string for the comparison.
      when (reader.selectName(options)) {
        0 -> base = nullableFontWeightContainerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TextBasedFontWeightStyle(
        base = base
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TextBasedFontWeightStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    // The name is written even when base is null. Whether that pair appears in the output then
    // depends on the writer's serializeNulls setting.
    nullableFontWeightContainerAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
