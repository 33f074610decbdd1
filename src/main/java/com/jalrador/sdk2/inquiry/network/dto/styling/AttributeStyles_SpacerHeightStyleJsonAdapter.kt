/*
 * Reads and writes AttributeStyles.SpacerHeightStyle as a JSON object holding a single "base" key.
 * The key's value is passed through Moshi's DPMeasurement adapter. Other keys are skipped on
 * input, and "base" is the only name written on output.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.SpacerHeightStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.DPMeasurement

public class AttributeStyles_SpacerHeightStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeStyles.SpacerHeightStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullableDPMeasurementAdapter: JsonAdapter<DPMeasurement?> =
      moshi.adapter(DPMeasurement::class.java, emptySet(), "base")

  /**
   * 55 = 21 for "GeneratedJsonAdapter(" + 33 for "AttributeStyles.SpacerHeightStyle" + 1 for ')'.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.SpacerHeightStyle").append(')') }

  public override fun fromJson(reader: JsonReader): SpacerHeightStyle {
    var base: DPMeasurement? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base = nullableDPMeasurementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "base" never appeared in the object, base is still null here. The style is then built
    // with a null base instead of the read failing, so an empty object {} is accepted.
    return SpacerHeightStyle(
        base = base
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SpacerHeightStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableDPMeasurementAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
