/*
 * Maps AttributeStyles.HorizontalStackBorderColorStyle to a JSON object whose only recognised key
 * is "base", and back again. The color value is delegated to a SimpleElementColor adapter obtained
 * from Moshi once, at construction.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AttributeStyles_HorizontalStackBorderColorStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.HorizontalStackBorderColorStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  /**
   * Resolved once and reused by both fromJson and toJson for the nested value.
   */
  private val nullableSimpleElementColorAdapter: JsonAdapter<StyleElements.SimpleElementColor?> =
      moshi.adapter(StyleElements.SimpleElementColor::class.java, emptySet(), "base")

  override fun toString(): String =
      "GeneratedJsonAdapter(AttributeStyles.HorizontalStackBorderColorStyle)"

  override fun fromJson(reader: JsonReader): AttributeStyles.HorizontalStackBorderColorStyle {
    var base: StyleElements.SimpleElementColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base = nullableSimpleElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value are consumed, including nested objects or arrays. So
          // {"base": …, "extra": [1,2]} still yields only base.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeStyles.HorizontalStackBorderColorStyle(
        base = base
    )
  }

  override fun toJson(writer: JsonWriter, value: AttributeStyles.HorizontalStackBorderColorStyle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // "base" is written on every call, even when value.base is null. Unknown keys seen while
    // reading are never written back.
    writer.beginObject()
    writer.name("base")
    nullableSimpleElementColorAdapter.toJson(writer, value.base)
    writer.endObject()
  }
}
