/*
 * Converts a ButtonBasedLetterSpacingStyle to and from a JSON object whose only recognized key is
 * "base", with the nested value handled by a Moshi adapter for nullable DPMeasurement. Reading
 * fills a local from that key and then builds the style, and writing emits the same single key, so
 * the output reads back through fromJson.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.ButtonBasedLetterSpacingStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.DPMeasurement

internal class AttributeStyles_ButtonBasedLetterSpacingStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonBasedLetterSpacingStyle>() {
  /**
   * selectName matches against this list, returning 0 for "base" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  @Suppress("NullableProblem")
  private val nullableDPMeasurementAdapter: JsonAdapter<DPMeasurement?> = moshi.adapter<DPMeasurement?>(DPMeasurement::class.java, emptySet(), "base")

  @Suppress("UnnecessaryParentheses")
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("AttributeStyles.ButtonBasedLetterSpacingStyle").append(')')
  }

  public override fun fromJson(reader: JsonReader): ButtonBasedLetterSpacingStyle {
    var `base`: DPMeasurement? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "base" key overwrites the earlier value, and a missing key leaves it null.
        0 -> `base` = nullableDPMeasurementAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ButtonBasedLetterSpacingStyle(
        `base` = `base`
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ButtonBasedLetterSpacingStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableDPMeasurementAdapter.toJson(writer, value_.`base`)
    writer.endObject()
  }
}
