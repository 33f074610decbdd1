/*
 * Reads and writes AttributeStyles.ESignatureBaseTextStyle as a JSON object whose only recognised
 * key is "base". The value under that key is handed to a TextBasedComponentStyle adapter taken
 * from the supplied Moshi instance. Other keys are skipped on read, and if "base" is absent the
 * result carries a null base.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AttributeStyles_ESignatureBaseTextStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttributeStyles.ESignatureBaseTextStyle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private val nullableTextBasedComponentStyleAdapter: JsonAdapter<TextBasedComponentStyle?> =
        moshi.adapter(TextBasedComponentStyle::class.java, emptySet(), "base")

    /**
     * The capacity of 61 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 39
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("AttributeStyles.ESignatureBaseTextStyle")
            .append(')')
    }

    override
    fun fromJson(reader: JsonReader): AttributeStyles.ESignatureBaseTextStyle {
        var base: TextBasedComponentStyle? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "base" and -1 for any other key. An unknown key needs both
            // skipName and skipValue so that the reader lands on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> base = nullableTextBasedComponentStyleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AttributeStyles.ESignatureBaseTextStyle(
            base = base,
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: AttributeStyles.ESignatureBaseTextStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("base")
        nullableTextBasedComponentStyleAdapter.toJson(writer, value_.base)
        writer.endObject()
    }
}
