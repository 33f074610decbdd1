/*
 * Converts the Attributes of an InputCurrency UI component to and from a JSON object with Moshi.
 * fromJson reads each name once and sends known ones to a number, string or JsonLogicBoolean
 * delegate. It skips unknown names and builds Attributes only after endObject, so absent keys stay
 * null. toJson writes all six names in a fixed order through the same delegates.
 */
package com.jalrador.sdk2.inquiry.network.dto.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean

public class UiComponentConfig_InputCurrency_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<UiComponentConfig.InputCurrency.Attributes>() {
  /**
   * selectName returns the position in this list, so "currencyCode" is 5 and any unlisted name is
   * -1. The when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prefill", "label", "placeholder",
      "hidden", "disabled", "currencyCode")

  /**
   * Here only prefill is numeric, unlike the confirmation-code attributes, where prefill goes
   * through the string delegate.
   */
  private val nullableNumberAdapter: JsonAdapter<Number?> = moshi.adapter(Number::class.java,
      emptySet(), "prefill")

  /**
   * Shared by label, placeholder and currencyCode.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val nullableJsonLogicBooleanAdapter: JsonAdapter<JsonLogicBoolean?> =
      moshi.adapter(JsonLogicBoolean::class.java, emptySet(), "hidden")

  override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(").append("UiComponentConfig.InputCurrency.Attributes").append(')')
  }

  override fun fromJson(reader: JsonReader): UiComponentConfig.InputCurrency.Attributes {
    reader.beginObject()
    var prefill: Number? = null
    var label: String? = null
    var placeholder: String? = null
    var hidden: JsonLogicBoolean? = null
    var disabled: JsonLogicBoolean? = null
    var currencyCode: String? = null
    // For input {"label":"Total","extra":1}, label matches index 1 and extra yields -1, so extra
    // is skipped. The result has only label set, and every other field stays null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          prefill = nullableNumberAdapter.fromJson(reader)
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
        5 -> {
          currencyCode = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name: skip both the name and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UiComponentConfig.InputCurrency.Attributes(prefill = prefill, label = label,
        placeholder = placeholder, hidden = hidden, disabled = disabled, currencyCode =
        currencyCode)
  }

  /**
   * Null input throws rather than writing null, so use nullSafe() for nullable values. A field
   * that is null still has its name written, and the writer's serializeNulls setting decides
   * whether that entry appears.
   */
  override fun toJson(writer: JsonWriter, value_: UiComponentConfig.InputCurrency.Attributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prefill")
    nullableNumberAdapter.toJson(writer, value_.prefill)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("placeholder")
    nullableStringAdapter.toJson(writer, value_.placeholder)
    writer.name("hidden")
    nullableJsonLogicBooleanAdapter.toJson(writer, value_.hidden)
    writer.name("disabled")
    nullableJsonLogicBooleanAdapter.toJson(writer, value_.disabled)
    writer.name("currencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.endObject()
  }
}
