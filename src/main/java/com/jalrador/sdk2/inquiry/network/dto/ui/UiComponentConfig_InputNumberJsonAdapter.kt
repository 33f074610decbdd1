/*
 * Converts UiComponentConfig.InputNumber to and from a JSON object with the keys name, attributes
 * and styles, using Moshi. Each value is handled by a child adapter that is fetched once from the
 * Moshi instance when the adapter is built. fromJson matches keys through the options table,
 * collects the values, and builds the object after the closing brace. toJson writes all three keys
 * in a fixed order through the same child adapters.
 */
package com.jalrador.sdk2.inquiry.network.dto.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AccountSettingsManager

internal class UiComponentConfig_InputNumberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UiComponentConfig.InputNumber>() {

  /**
   * Index order must match the when branches in fromJson: 0 is name, 1 is attributes, 2 is styles.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "attributes", "styles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val nullableAttributesAdapter: JsonAdapter<UiComponentConfig.InputNumber.Attributes?> =
      moshi.adapter<UiComponentConfig.InputNumber.Attributes?>(UiComponentConfig.InputNumber.Attributes::class.java,
      emptySet(), "attributes")

  private val nullableInputTextBasedComponentStyleAdapter:
      JsonAdapter<UiComponentConfig.InputTextBasedComponentStyle?> =
      moshi.adapter<UiComponentConfig.InputTextBasedComponentStyle?>(UiComponentConfig.InputTextBasedComponentStyle::class.java,
      emptySet(), "styles")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UiComponentConfig.InputNumber").append(')') }

  override fun fromJson(reader: JsonReader): UiComponentConfig.InputNumber {
    var name: String? = null
    var attributes: UiComponentConfig.InputNumber.Attributes? = null
    var styles: UiComponentConfig.InputTextBasedComponentStyle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for name fails at once rather than leaving name unset.
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw AccountSettingsManager.unexpectedNull("name", "name", reader)
        // A missing or null attributes value stays null. If a key repeats, the later value
        // overwrites the earlier one.
        1 -> attributes = nullableAttributesAdapter.fromJson(reader)
        2 -> styles = nullableInputTextBasedComponentStyleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UiComponentConfig.InputNumber(
        name = name ?: throw AccountSettingsManager.missingProperty("name", "name", reader),
        attributes = attributes,
        styles = styles
    )
  }

  override fun toJson(writer: JsonWriter, value_: UiComponentConfig.InputNumber?): Unit {
    if (value_ == null) {
      // The caller must pass a non-null value; null objects are left to a nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("attributes")
    nullableAttributesAdapter.toJson(writer, value_.attributes)
    writer.name("styles")
    nullableInputTextBasedComponentStyleAdapter.toJson(writer, value_.styles)
    writer.endObject()
  }
}
