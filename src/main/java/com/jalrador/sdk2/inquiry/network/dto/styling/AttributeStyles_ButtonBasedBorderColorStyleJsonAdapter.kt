/*
 * Converts a button-based border color style to and from a JSON object with one optional key,
 * base. Reading scans the object's names and passes the base value to the nested color adapter.
 * Writing opens an object, emits base through that same adapter and closes it.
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
public class AttributeStyles_ButtonBasedBorderColorStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.ButtonBasedBorderColorStyle>() {
  /**
   * Base sits at index 0, so selectName returns 0 for it and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableComplexElementColorAdapter:
      JsonAdapter<StyleElements.ComplexElementColor?> = moshi.adapter(
      StyleElements.ComplexElementColor::class.java, emptySet(),
      "base")

  /**
   * The capacity of 65 is the exact text length: 21 characters for the prefix, 43 for the type
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.ButtonBasedBorderColorStyle").append(')')
  }

  public override fun fromJson(reader: JsonReader): AttributeStyles.ButtonBasedBorderColorStyle {
    // This stays null when the object has no base key, so the style is built with a null base.
    var base0: StyleElements.ComplexElementColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base0 = nullableComplexElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeStyles.ButtonBasedBorderColorStyle(
      base = base0
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttributeStyles.ButtonBasedBorderColorStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableComplexElementColorAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
