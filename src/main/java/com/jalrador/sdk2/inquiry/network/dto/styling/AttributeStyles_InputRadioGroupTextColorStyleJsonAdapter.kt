/*
 * Reads and writes an InputRadioGroupTextColorStyle as a JSON object keyed base, description and
 * error. Each value goes through one SimpleElementColor adapter obtained from Moshi. Parsing
 * collects the keys in any order before building the style, and writing always emits all three
 * names in the same order.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

public class AttributeStyles_InputRadioGroupTextColorStyleJsonAdapter(moshi:
    com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<AttributeStyles.InputRadioGroupTextColorStyle>() {
  /**
   * Positions in this list are the numbers matched in fromJson, so reordering the names without
   * changing the when branches would swap fields.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("base",
      "description", "error")

  private val nullableSimpleElementColorAdapter:
      com.squareup.moshi.JsonAdapter<StyleElements.SimpleElementColor?> =
      moshi.adapter(StyleElements.SimpleElementColor::class.java, emptySet(), "base")

  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AttributeStyles.InputRadioGroupTextColorStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written whatever its field holds, so output always has exactly these three
    // keys.
    writer.beginObject()
    writer.name("base")
    nullableSimpleElementColorAdapter.toJson(writer, value_.base)
    writer.name("description")
    nullableSimpleElementColorAdapter.toJson(writer, value_.description)
    writer.name("error")
    nullableSimpleElementColorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  public override fun fromJson(reader: com.squareup.moshi.JsonReader): AttributeStyles.InputRadioGroupTextColorStyle {
    var base: StyleElements.SimpleElementColor? = null
    var description: StyleElements.SimpleElementColor? = null
    var error: StyleElements.SimpleElementColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A recognised name is consumed and its value read at once. For -1 the unread name has to be
      // skipped before its value, or the reader would be left mid-entry.
      when (reader.selectName(options)) {
        0 -> base = nullableSimpleElementColorAdapter.fromJson(reader)
        1 -> description = nullableSimpleElementColorAdapter.fromJson(reader)
        2 -> error = nullableSimpleElementColorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields whose keys never appeared remain null. If a key appeared twice, the last value wins.
    return AttributeStyles.InputRadioGroupTextColorStyle(
        base = base,
        description = description,
        error = error
    )
  }

  /**
   * The capacity of 67 equals the built length: 21 for the prefix, 45 for the type name and 1 for
   * the parenthesis.
   */
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.InputRadioGroupTextColorStyle").append(')') }
}
