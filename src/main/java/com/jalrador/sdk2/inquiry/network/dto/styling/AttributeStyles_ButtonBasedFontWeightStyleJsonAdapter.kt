/*
 * Maps a button-based font weight style to and from a JSON object with a single base key, whose
 * value goes through a nested font weight container adapter. fromJson consumes the whole object
 * from beginObject to endObject, so the reader ends just past it.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "EnumEntryName",
  "RemoveRedundantQualifierName",
  "UnusedImport"
)
public class AttributeStyles_ButtonBasedFontWeightStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.ButtonBasedFontWeightStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableFontWeightContainerAdapter:
      JsonAdapter<StyleElements.FontWeightContainer?> = moshi.adapter(
      StyleElements.FontWeightContainer::class.java, emptySet(),
      "base")

  /**
   * The capacity of 64 covers 21 prefix characters, 42 characters of type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.ButtonBasedFontWeightStyle").append(')')
  }

  public override fun fromJson(reader: JsonReader): AttributeStyles.ButtonBasedFontWeightStyle {
    var base0: StyleElements.FontWeightContainer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If base appears more than once, each read overwrites the previous one, so the final
        // value wins.
        0 -> base0 = nullableFontWeightContainerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeStyles.ButtonBasedFontWeightStyle(
      base = base0
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttributeStyles.ButtonBasedFontWeightStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    // The base name is written on every call, and its value, null or not, is left to the nested
    // adapter.
    nullableFontWeightContainerAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
