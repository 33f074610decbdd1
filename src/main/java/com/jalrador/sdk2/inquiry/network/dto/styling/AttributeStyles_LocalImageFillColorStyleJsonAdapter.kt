/*
 * Reads and writes AttributeStyles.LocalImageFillColorStyle as a JSON object with the keys "base"
 * and "background". One shared SimpleElementColor adapter, taken from Moshi when this adapter is
 * built, decodes and encodes both fields.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AttributeStyles_LocalImageFillColorStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<AttributeStyles.LocalImageFillColorStyle>() {
  /**
   * Index order matters: selectName gives 0 for "base" and 1 for "background", matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("base", "background")

  private val nullableSimpleElementColorAdapter:
      JsonAdapter<StyleElements.SimpleElementColor?> =
      moshi.adapter<StyleElements.SimpleElementColor?>(StyleElements.SimpleElementColor::class.java,
      emptySet(), "base")

  /**
   * The capacity of 62 is the exact length of the resulting text: 21 + 40 + 1 characters.
   */
  public override fun toString(): String =
      buildString(62) {
          append("GeneratedJsonAdapter(").append("AttributeStyles.LocalImageFillColorStyle")
          append(')')
      }

  public override fun fromJson(reader: JsonReader): AttributeStyles.LocalImageFillColorStyle {
    var base: StyleElements.SimpleElementColor? = null
    var background: StyleElements.SimpleElementColor? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Either key may be missing, which leaves that field null. Unknown keys are skipped, and a
      // key seen twice keeps its last value.
      when (reader.selectName(this.options)) {
        0 -> base = this.nullableSimpleElementColorAdapter.fromJson(reader)
        1 -> background = this.nullableSimpleElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeStyles.LocalImageFillColorStyle(
        base = base,
        background = background
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttributeStyles.LocalImageFillColorStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both fields go to the nested adapter in a fixed order, base then background, whether or not
    // they are null.
    writer.beginObject()
    writer.name("base")
    this.nullableSimpleElementColorAdapter.toJson(writer, value_.base)
    writer.name("background")
    this.nullableSimpleElementColorAdapter.toJson(writer, value_.background)
    writer.endObject()
  }
}
