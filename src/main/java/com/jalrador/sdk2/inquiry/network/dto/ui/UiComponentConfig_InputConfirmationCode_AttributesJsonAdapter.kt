/*
 * Converts the Attributes of an InputConfirmationCode UI component to and from a JSON object with
 * Moshi. fromJson walks the object's names once and hands each known name to one of two shared
 * delegate adapters. It builds Attributes only at the end, so any key missing from the input stays
 * null. toJson writes the same five names in a fixed order through the same delegates.
 */
package com.jalrador.sdk2.inquiry.network.dto.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean

public class UiComponentConfig_InputConfirmationCode_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<UiComponentConfig.InputConfirmationCode.Attributes>() {
  /**
   * selectName returns an index into this list, and the when branches in fromJson use indices 0 to
   * 4, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prefill", "label", "placeholder",
      "hidden", "disabled")

  /**
   * This one delegate serves prefill, label and placeholder alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "prefill")

  private val nullableJsonLogicBooleanAdapter: JsonAdapter<JsonLogicBoolean?> =
      moshi.adapter(JsonLogicBoolean::class.java, emptySet(), "hidden")

  override fun toString(): String = buildString(72) {
    append("GeneratedJsonAdapter(").append("UiComponentConfig.InputConfirmationCode.Attributes").append(')')
  }

  override fun fromJson(reader: JsonReader): UiComponentConfig.InputConfirmationCode.Attributes {
    reader.beginObject()
    var prefill: String? = null
    var label: String? = null
    var placeholder: String? = null
    var hidden: JsonLogicBoolean? = null
    var disabled: JsonLogicBoolean? = null
    // If a key appears more than once, each occurrence overwrites the variable, so the last value
    // wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          prefill = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          placeholder = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          hidden = nullableJsonLogicBooleanAdapter.fromJson(reader)
        }
        4 -> {
          disabled = nullableJsonLogicBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name: skip both the name and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UiComponentConfig.InputConfirmationCode.Attributes(prefill = prefill, label = label,
        placeholder = placeholder, hidden = hidden, disabled = disabled)
  }

  /**
   * A null Attributes is rejected here, and wrapping the adapter with nullSafe() writes JSON null
   * instead. Every name is written even when its value is null, and the writer's serializeNulls
   * setting decides whether those entries appear.
   */
  override fun toJson(writer: JsonWriter, value_: UiComponentConfig.InputConfirmationCode.Attributes?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prefill")
    nullableStringAdapter.toJson(writer, value_.prefill)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("placeholder")
    nullableStringAdapter.toJson(writer, value_.placeholder)
    writer.name("hidden")
    nullableJsonLogicBooleanAdapter.toJson(writer, value_.hidden)
    writer.name("disabled")
    nullableJsonLogicBooleanAdapter.toJson(writer, value_.disabled)
    writer.endObject()
  }
}
