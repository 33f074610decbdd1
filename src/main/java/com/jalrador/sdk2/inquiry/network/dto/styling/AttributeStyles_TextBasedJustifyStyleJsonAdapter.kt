/*
 * Reads and writes a text-justification style as a JSON object whose only recognized key is
 * "base", passing that key's value to Moshi's adapter for StyleElements.Position.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttributeStyles_TextBasedJustifyStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttributeStyles.TextBasedJustifyStyle>() {

    /**
     * Prebuilt name table: selectName maps "base" to 0 and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private val nullablePositionAdapter: JsonAdapter<StyleElements.Position?> =
        moshi.adapter(StyleElements.Position::class.java, emptySet(), "base")

    override fun toString(): String =
        "GeneratedJsonAdapter(AttributeStyles.TextBasedJustifyStyle)"

    override fun fromJson(reader: JsonReader): AttributeStyles.TextBasedJustifyStyle {
        var base: StyleElements.Position? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "base" appears twice, the later value overwrites the earlier one.
                0 -> base = nullablePositionAdapter.fromJson(reader) // base
                -1 -> {
                    // Unknown keys are dropped together with their values, so the reader moves on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing "base" key leaves base null.
        return AttributeStyles.TextBasedJustifyStyle(
            base = base
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttributeStyles.TextBasedJustifyStyle?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        // The key is written on every call, and a null base is passed to the delegate unchanged.
        writer.name("base")
        nullablePositionAdapter.toJson(writer, value_.base)
        writer.endObject()
    }
}
