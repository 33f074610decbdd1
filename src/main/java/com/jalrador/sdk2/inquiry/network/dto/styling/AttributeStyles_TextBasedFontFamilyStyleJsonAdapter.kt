/*
 * Serialises AttributeStyles.TextBasedFontFamilyStyle as a JSON object with one "base" key.
 * Moshi's FontName adapter handles that key's value in both directions. Any other key is skipped
 * when reading.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.TextBasedFontFamilyStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.FontName

public class AttributeStyles_TextBasedFontFamilyStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.TextBasedFontFamilyStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableFontNameAdapter: JsonAdapter<FontName?> =
      moshi.adapter(FontName::class.java, emptySet(), "base")

  /**
   * 62 = 21 for "GeneratedJsonAdapter(" + 40 for "AttributeStyles.TextBasedFontFamilyStyle" + 1
   * for ')'.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.TextBasedFontFamilyStyle").append(')') }

  public override fun fromJson(reader: JsonReader): TextBasedFontFamilyStyle {
    var base: FontName? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base = nullableFontNameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TextBasedFontFamilyStyle(
        base = base
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TextBasedFontFamilyStyle?) {
    // A null value throws instead of producing JSON null. A caller that must write null has to
    // wrap this adapter with nullSafe(), which writes null itself and never calls this method for
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableFontNameAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
