/*
 * Maps AttributeStyles.LocalImageHeightStyle to and from a JSON object holding one known key,
 * "base". That key's value is parsed and emitted by a Measurement adapter looked up from Moshi at
 * construction.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AttributeStyles_LocalImageHeightStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<AttributeStyles.LocalImageHeightStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableMeasurementAdapter: JsonAdapter<StyleElements.Measurement?> =
      moshi.adapter<StyleElements.Measurement?>(StyleElements.Measurement::class.java, emptySet(),
      "base")

  /**
   * The initial capacity of 59 equals the text length: 21 for the prefix, 37 for the type name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String =
      buildString(59) {
          append("GeneratedJsonAdapter(").append("AttributeStyles.LocalImageHeightStyle")
          append(')')
      }

  public override fun fromJson(reader: JsonReader): AttributeStyles.LocalImageHeightStyle {
    var base: StyleElements.Measurement? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 ("base") is handled, and -1 covers unknown keys. A missing "base" yields a
      // style whose base is null.
      when (reader.selectName(this.options)) {
        0 -> base = this.nullableMeasurementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeStyles.LocalImageHeightStyle(
        base = base
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttributeStyles.LocalImageHeightStyle?) {
    // The signature accepts null, but it is refused here; callers who need null output must use
    // the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    this.nullableMeasurementAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
