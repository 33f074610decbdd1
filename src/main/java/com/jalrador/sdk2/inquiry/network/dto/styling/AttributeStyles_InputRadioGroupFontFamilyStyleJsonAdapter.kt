/*
 * Converts an InputRadioGroupFontFamilyStyle to and from a JSON object with the keys base,
 * description and error. One FontName adapter, taken from Moshi at construction, handles all three
 * values. fromJson gathers the keys in any order into locals and then builds the style, while
 * toJson writes them back in a fixed order.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

public class AttributeStyles_InputRadioGroupFontFamilyStyleJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<AttributeStyles.InputRadioGroupFontFamilyStyle>() {
  /**
   * The index order here must match the when branches in fromJson: base is 0, description is 1 and
   * error is 2.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("base", "description", "error")

  private val nullableFontNameAdapter: com.squareup.moshi.JsonAdapter<StyleElements.FontName?> =
      moshi.adapter(StyleElements.FontName::class.java, emptySet(), "base")

  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: AttributeStyles.InputRadioGroupFontFamilyStyle?) {
    if (value_ == null) {
      // A bare null cannot be written as an object here, so callers needing null support must use
      // the wrapped adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableFontNameAdapter.toJson(writer, value_.base)
    writer.name("description")
    nullableFontNameAdapter.toJson(writer, value_.description)
    writer.name("error")
    nullableFontNameAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  public override fun fromJson(reader: com.squareup.moshi.JsonReader): AttributeStyles.InputRadioGroupFontFamilyStyle {
    var base: StyleElements.FontName? = null
    var description: StyleElements.FontName? = null
    var error: StyleElements.FontName? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matching name and returns its index. On -1 the name is left unread,
      // which is why skipName must run before skipValue. A repeated key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> base = nullableFontNameAdapter.fromJson(reader)
        1 -> description = nullableFontNameAdapter.fromJson(reader)
        2 -> error = nullableFontNameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the input leaves that field null, so an object with only base yields null
    // description and error.
    return AttributeStyles.InputRadioGroupFontFamilyStyle(
        base = base,
        description = description,
        error = error
    )
  }

  /**
   * The capacity of 68 is the exact length: 21 for the prefix, 46 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.InputRadioGroupFontFamilyStyle").append(')') }
}
