/*
 * Maps ButtonBasedWidthStyle to a JSON object keyed by "base" and back, using a Moshi adapter for
 * nullable DPMeasurement for the nested measurement.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.ButtonBasedWidthStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.DPMeasurement

internal class AttributeStyles_ButtonBasedWidthStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonBasedWidthStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  @Suppress("NullableProblem")
  private val nullableDPMeasurementAdapter: JsonAdapter<DPMeasurement?> = moshi.adapter<DPMeasurement?>(DPMeasurement::class.java, emptySet(), "base")

  @Suppress("UnnecessaryParentheses")
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.ButtonBasedWidthStyle").append(')')
  }

  public override fun fromJson(reader: JsonReader): ButtonBasedWidthStyle {
    // Stays null when the object has no "base" key, and the style is then built with that null.
    var `base`: DPMeasurement? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> `base` = nullableDPMeasurementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ButtonBasedWidthStyle(
        `base` = `base`
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ButtonBasedWidthStyle?) {
    // A null style itself is refused here. Only the inner base may be null, and it is passed to
    // the nested adapter as is.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableDPMeasurementAdapter.toJson(writer, value_.`base`)
    writer.endObject()
  }
}
