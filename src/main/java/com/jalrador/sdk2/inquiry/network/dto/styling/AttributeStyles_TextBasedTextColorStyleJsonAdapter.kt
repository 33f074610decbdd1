/*
 * Serializes a text-color style to and from a JSON object with one recognized key, "base", whose
 * value is handled by Moshi's adapter for StyleElements.SimpleElementColor.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttributeStyles_TextBasedTextColorStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttributeStyles.TextBasedTextColorStyle>() {

    private val options: JsonReader.Options = JsonReader.Options.of("base")

    /**
     * Requested with no qualifier annotations, so Moshi supplies its unqualified adapter for
     * SimpleElementColor.
     */
    private val nullableSimpleElementColorAdapter: JsonAdapter<StyleElements.SimpleElementColor?> =
        moshi.adapter(StyleElements.SimpleElementColor::class.java, emptySet(), "base")

    override fun toString(): String =
        "GeneratedJsonAdapter(AttributeStyles.TextBasedTextColorStyle)"

    override fun fromJson(reader: JsonReader): AttributeStyles.TextBasedTextColorStyle {
        var base: StyleElements.SimpleElementColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 means the key matched "base", and a duplicate key makes the last value
                // win.
                0 -> base = nullableSimpleElementColorAdapter.fromJson(reader) // base
                -1 -> {
                    // Any other key is skipped along with its value, so unknown fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If "base" never appeared, the style is built with a null base.
        return AttributeStyles.TextBasedTextColorStyle(
            base = base
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttributeStyles.TextBasedTextColorStyle?) {
        // A null style cannot be written directly; callers wanting null output need the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("base")
        nullableSimpleElementColorAdapter.toJson(writer, value_.base)
        writer.endObject()
    }
}
