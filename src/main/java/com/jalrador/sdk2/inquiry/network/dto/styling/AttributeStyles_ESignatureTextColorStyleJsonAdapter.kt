/*
 * Converts AttributeStyles.ESignatureTextColorStyle to and from a JSON object with four keys. Each
 * key holds a StyleElements.ComplexElementColor, and one nested adapter from the Moshi instance
 * serves all four. fromJson accepts the keys in any order, skips unknown keys and leaves missing
 * ones null. toJson always writes the keys in the fixed order value, placeholder, label, error.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AttributeStyles_ESignatureTextColorStyleJsonAdapter(moshi: Moshi) : JsonAdapter<AttributeStyles.ESignatureTextColorStyle>() {
  /**
   * The order of names sets the selectName indexes used below: for example, "label" yields 2 and
   * "error" yields 3. Reordering this list means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "placeholder", "label", "error")

  /**
   * The "value" name is passed once, although the same adapter decodes and encodes all four
   * fields.
   */
  private val nullableComplexElementColorAdapter:
      JsonAdapter<StyleElements.ComplexElementColor?> = moshi.adapter(StyleElements.ComplexElementColor::class.java,
      emptySet(), "value")

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.ESignatureTextColorStyle").append(')')
  }

  public override fun fromJson(reader: JsonReader): AttributeStyles.ESignatureTextColorStyle {
    var value_: StyleElements.ComplexElementColor? = null
    var placeholder: StyleElements.ComplexElementColor? = null
    var label: StyleElements.ComplexElementColor? = null
    var error: StyleElements.ComplexElementColor? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Any index other than 0 to 3 is -1, an unknown key, which is skipped together with its
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The local variable is named value_, and its result goes to the constructor's value
        // parameter below.
        0 -> value_ = nullableComplexElementColorAdapter.fromJson(reader)
        1 -> placeholder = nullableComplexElementColorAdapter.fromJson(reader)
        2 -> label = nullableComplexElementColorAdapter.fromJson(reader)
        3 -> error = nullableComplexElementColorAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any of the four keys absent from the input reaches the constructor as null.
    return AttributeStyles.ESignatureTextColorStyle(
        value = value_,
        placeholder = placeholder,
        label = label,
        error = error
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttributeStyles.ESignatureTextColorStyle?): Unit {
    if (value_ == null) {
      // Null input is refused here; callers wanting null output must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableComplexElementColorAdapter.toJson(writer, value_.value)

    writer.name("placeholder")
    nullableComplexElementColorAdapter.toJson(writer, value_.placeholder)

    writer.name("label")
    nullableComplexElementColorAdapter.toJson(writer, value_.label)

    writer.name("error")
    nullableComplexElementColorAdapter.toJson(writer, value_.error)

    writer.endObject()
  }
}
