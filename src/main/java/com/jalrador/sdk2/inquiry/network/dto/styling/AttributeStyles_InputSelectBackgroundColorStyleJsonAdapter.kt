/*
 * Maps an InputSelectBackgroundColorStyle to and from a JSON object whose only known key is base,
 * a SimpleElementColor read and written by a Moshi-supplied adapter. Any other keys in the input
 * are discarded on read, and writing always emits base alone.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

public class AttributeStyles_InputSelectBackgroundColorStyleJsonAdapter(moshi:
    com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<AttributeStyles.InputSelectBackgroundColorStyle>() {
  /**
   * With a single name, selectName can only return 0 or -1.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("base")

  private val nullableSimpleElementColorAdapter:
      com.squareup.moshi.JsonAdapter<StyleElements.SimpleElementColor?> =
      moshi.adapter(StyleElements.SimpleElementColor::class.java, emptySet(), "base")

  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AttributeStyles.InputSelectBackgroundColorStyle?) {
    // Writing a null value throws instead of emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableSimpleElementColorAdapter.toJson(writer, value_.base)
    writer.endObject()
  }

  public override fun fromJson(reader: com.squareup.moshi.JsonReader): AttributeStyles.InputSelectBackgroundColorStyle {
    var base: StyleElements.SimpleElementColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Every key other than base, including nested objects under it, is skipped in full.
      when (reader.selectName(options)) {
        0 -> base = nullableSimpleElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If base never appears, the style is built with a null base.
    return AttributeStyles.InputSelectBackgroundColorStyle(
        base = base
    )
  }

  /**
   * The capacity of 69 is 21 for the prefix, 47 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.InputSelectBackgroundColorStyle").append(')') }
}
