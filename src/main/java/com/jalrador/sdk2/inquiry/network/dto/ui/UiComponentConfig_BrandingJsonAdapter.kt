/*
 * Converts UiComponentConfig.Branding to and from JSON objects using Moshi. fromJson accepts keys
 * in any order and matches each one against the options table by index. It passes each value to
 * that field's adapter and builds the object only after the closing brace. toJson writes the two
 * keys in a fixed order. The "name" key must be present and non-null, while "attributes" may be
 * absent or null.
 */
package com.jalrador.sdk2.inquiry.network.dto.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UiComponentConfig_BrandingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UiComponentConfig.Branding>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is "name" and 1 is
     * "attributes".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableAttributesAdapter:
            JsonAdapter<UiComponentConfig.Branding.Attributes?> = moshi.adapter(UiComponentConfig.Branding.Attributes::class.java, emptySet(),
        "attributes")

    override fun toString(): String {
         return buildString(48) {
            append("GeneratedJsonAdapter(").append("UiComponentConfig.Branding").append(')') } }

    override fun fromJson(reader: JsonReader): UiComponentConfig.Branding {
        var name: String? = null
        var attributes: UiComponentConfig.Branding.Attributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so with {"name":"x","color":1} the
            // color entry is skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here fails at once with unexpectedNull, while a
                    // missing key reaches missingProperty below.
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                1 -> {
                    // An absent key and a JSON null both leave attributes as null.
                    attributes = this.nullableAttributesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Building the object after endObject means the whole object is consumed before a missing
        // name is reported.
        return UiComponentConfig.Branding(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            attributes = attributes
        )
    }

    override fun toJson(writer: JsonWriter, value_: UiComponentConfig.Branding?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("attributes")
        this.nullableAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
