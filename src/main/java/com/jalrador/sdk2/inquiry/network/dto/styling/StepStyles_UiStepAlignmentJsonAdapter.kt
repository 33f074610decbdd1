/*
 * Converts StepStyles.UiStepAlignment to and from a JSON object with a single "base" key, and
 * hands the nested value to a Position adapter obtained from Moshi.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class StepStyles_UiStepAlignmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StepStyles.UiStepAlignment>() {
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("StepStyles.UiStepAlignment").append(')')
  }

  /**
   * selectName returns 0 for "base", the only listed name, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("base")

  private val nullablePositionAdapter: JsonAdapter<StyleElements.Position?> =
      moshi.adapter(StyleElements.Position::class.java, emptySet(), "base")

  /**
   * If "base" is missing, base stays null. If it appears twice, the last value wins. Other keys
   * are skipped.
   */
  public override fun fromJson(reader: JsonReader): StepStyles.UiStepAlignment {
    var base: StyleElements.Position? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> base = nullablePositionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StepStyles.UiStepAlignment(
        base = base
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StepStyles.UiStepAlignment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The "base" key is always written, even when base is null, and the Position adapter decides
    // how its value is written.
    writer.beginObject()
    writer.name("base")
    nullablePositionAdapter.toJson(writer, value_.base)
    writer.endObject()
  }
}
