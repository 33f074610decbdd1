/*
 * Serialises an InputSelectBorderColorStyle as a JSON object holding only base, whose
 * ComplexElementColor value goes through an adapter taken from Moshi. Reading drops any keys it
 * does not know and keeps the last base it sees, and writing always produces exactly one key.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

public class AttributeStyles_InputSelectBorderColorStyleJsonAdapter(moshi:
    com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<AttributeStyles.InputSelectBorderColorStyle>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("base")

  /**
   * This adapter is resolved once in the constructor and reused for both directions.
   */
  private val nullableComplexElementColorAdapter:
      com.squareup.moshi.JsonAdapter<StyleElements.ComplexElementColor?> =
      moshi.adapter(StyleElements.ComplexElementColor::class.java, emptySet(), "base")

  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AttributeStyles.InputSelectBorderColorStyle?) {
    // A null value throws here, since an object wrapper cannot represent it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableComplexElementColorAdapter.toJson(writer, value_.base)
    writer.endObject()
  }

  public override fun fromJson(reader: com.squareup.moshi.JsonReader): AttributeStyles.InputSelectBorderColorStyle {
    var base: StyleElements.ComplexElementColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A match on base returns 0 and consumes the name. Otherwise the name and its whole value
      // are skipped so the loop stays aligned on the next entry.
      when (reader.selectName(options)) {
        0 -> base = nullableComplexElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input object with no base key yields a style with a null base.
    return AttributeStyles.InputSelectBorderColorStyle(
        base = base
    )
  }

  /**
   * The capacity of 65 is exact: 21 for the prefix, 43 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.InputSelectBorderColorStyle").append(')') }
}
