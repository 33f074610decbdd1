/*
 * Converts AttributeStyles.ESignatureFillColorStyle to and from a JSON object whose only known key
 * is "base". The nested colour is handled by an adapter for StyleElements.SimpleElementColor,
 * fetched once from the Moshi instance in the constructor. fromJson skips any other key, and
 * toJson writes the single "base" entry.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AttributeStyles_ESignatureFillColorStyleJsonAdapter(moshi: Moshi) : JsonAdapter<AttributeStyles.ESignatureFillColorStyle>() {
  /**
   * selectName returns 0 for "base" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableSimpleElementColorAdapter: JsonAdapter<StyleElements.SimpleElementColor?> =
      moshi.adapter(StyleElements.SimpleElementColor::class.java, emptySet(), "base")

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.ESignatureFillColorStyle").append(')')
  }

  public override fun fromJson(reader: JsonReader): AttributeStyles.ESignatureFillColorStyle {
    var base: StyleElements.SimpleElementColor? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both calls are needed: skipName alone would leave the unknown key's value unread and
          // break the next selectName.
          reader.skipName()
          reader.skipValue()
        }
        // If "base" appears more than once, the later value overwrites the earlier one.
        0 -> base = nullableSimpleElementColorAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // If "base" was absent, base is still null when the object is built.
    return AttributeStyles.ESignatureFillColorStyle(
        base = base
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttributeStyles.ESignatureFillColorStyle?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableSimpleElementColorAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
