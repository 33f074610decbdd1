/*
 * Reads and writes a button-based border radius style as a JSON object whose only known key, base,
 * holds a measurement handled by a nested measurement adapter. Unknown keys are skipped on read,
 * and a missing base leaves the style's base null.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "EnumEntryName",
  "RemoveRedundantQualifierName",
  "UnusedImport"
)
public class AttributeStyles_ButtonBasedBorderRadiusStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.ButtonBasedBorderRadiusStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableDPMeasurementAdapter: JsonAdapter<StyleElements.DPMeasurement?> =
      moshi.adapter(StyleElements.DPMeasurement::class.java, emptySet(), "base")

  /**
   * The capacity of 66 is 21 characters for the prefix, 44 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.ButtonBasedBorderRadiusStyle").append(')')
  }

  public override fun fromJson(reader: JsonReader): AttributeStyles.ButtonBasedBorderRadiusStyle {
    var base0: StyleElements.DPMeasurement? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base0 = nullableDPMeasurementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped first so the reader sits on its value, and skipValue then discards
          // that value whole, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeStyles.ButtonBasedBorderRadiusStyle(
      base = base0
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttributeStyles.ButtonBasedBorderRadiusStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableDPMeasurementAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
