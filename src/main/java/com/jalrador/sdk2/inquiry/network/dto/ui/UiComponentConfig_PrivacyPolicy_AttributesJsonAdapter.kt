/*
 * Converts PrivacyPolicy Attributes to and from a JSON object with a single required, non-null
 * string field "text", reading by matching names against a precomputed options table and writing
 * that one field back.
 */
package com.jalrador.sdk2.inquiry.network.dto.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class UiComponentConfig_PrivacyPolicy_AttributesJsonAdapter(moshi: Moshi) :
  JsonAdapter<UiComponentConfig.PrivacyPolicy.Attributes>() {
  /**
   * selectName returns 0 for "text" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

  override fun toString(): String = StringBuilder(64).append("GeneratedJsonAdapter(")
      .append("UiComponentConfig.PrivacyPolicy.Attributes").append(')').toString()

  override fun fromJson(reader: JsonReader): UiComponentConfig.PrivacyPolicy.Attributes {
    reader.beginObject()
    var _text: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once; if "text" repeats, the last value wins.
          _text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping lets input such as {"text":"a","x":1} parse without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: UiComponentConfig.PrivacyPolicy.Attributes? = null
    if (_text != null) {
        result = UiComponentConfig.PrivacyPolicy.Attributes(
            text = _text
        )
    } else {
        // Input with no "text" key, e.g. {}, ends with a missing-property error.
        throw Util.missingProperty("text", "text", reader)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: UiComponentConfig.PrivacyPolicy.Attributes?) {
    if (value_ == null) {
      // Writing a null requires wrapping this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
