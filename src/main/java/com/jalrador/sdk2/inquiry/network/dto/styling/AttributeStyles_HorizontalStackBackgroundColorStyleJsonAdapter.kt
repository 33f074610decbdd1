/*
 * Converts AttributeStyles.HorizontalStackBackgroundColorStyle to and from a JSON object with a
 * single "base" key. The nested color is handed to a SimpleElementColor adapter taken from the
 * supplied Moshi. Reading and writing share only the lookup objects built in the constructor and
 * keep no state between calls.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AttributeStyles_HorizontalStackBackgroundColorStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.HorizontalStackBackgroundColorStyle>() {
  /**
   * selectName returns index 0 for "base" and -1 for every other key, which is how the when in
   * fromJson tells them apart.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableSimpleElementColorAdapter: JsonAdapter<StyleElements.SimpleElementColor?> =
      moshi.adapter(StyleElements.SimpleElementColor::class.java, emptySet(), "base")

  override fun toString(): String =
      "GeneratedJsonAdapter(AttributeStyles.HorizontalStackBackgroundColorStyle)"

  override fun fromJson(reader: JsonReader): AttributeStyles.HorizontalStackBackgroundColorStyle {
    var base: StyleElements.SimpleElementColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "base" appears twice, the later value wins. If it never appears, base stays null, so
        // {} reads as a style with no base.
        0 -> base = nullableSimpleElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeStyles.HorizontalStackBackgroundColorStyle(
        base = base
    )
  }

  /**
   * A null top-level object is refused instead of being written as JSON null. Only the nested base
   * may be null.
   */
  override fun toJson(writer: JsonWriter, value: AttributeStyles.HorizontalStackBackgroundColorStyle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableSimpleElementColorAdapter.toJson(writer, value.base)
    writer.endObject()
  }
}
