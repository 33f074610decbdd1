/*
 * Converts AttributeStyles.InputTextBorderColorStyle to and from a JSON object whose only known
 * key is "base". The value of that key is handed to a ComplexElementColor adapter, which is taken
 * from the Moshi instance when this adapter is built.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AttributeStyles_InputTextBorderColorStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<AttributeStyles.InputTextBorderColorStyle>() {
  /**
   * Position in this list is the number selectName returns, so the key "base" maps to branch 0
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableComplexElementColorAdapter:
      JsonAdapter<StyleElements.ComplexElementColor?> =
      moshi.adapter<StyleElements.ComplexElementColor?>(StyleElements.ComplexElementColor::class.java,
      emptySet(), "base")

  public override fun toString(): String =
      buildString(63) {
          append("GeneratedJsonAdapter(").append("AttributeStyles.InputTextBorderColorStyle")
          append(')')
      }

  public override fun fromJson(reader: JsonReader): AttributeStyles.InputTextBorderColorStyle {
    var base: StyleElements.ComplexElementColor? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside the options give -1 and are skipped along with their values. A repeated
      // "base" overwrites the earlier value, and a missing one leaves base null.
      when (reader.selectName(this.options)) {
        0 -> base = this.nullableComplexElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeStyles.InputTextBorderColorStyle(
        base = base
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttributeStyles.InputTextBorderColorStyle?) {
    // A null top-level value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    this.nullableComplexElementColorAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
