/*
 * Converts a FooterColorStyle to and from a JSON object whose only recognised key is "base". The
 * key's value goes to the Moshi adapter for StyleElements.SimpleElementColor, which is looked up
 * once in the constructor and reused for every read and write. Reading walks the object's names,
 * keeps the "base" value and skips every other name along with its value. Writing always emits
 * exactly one "base" entry.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

@Suppress("DEPRECATION", "UnusedImport", "unused")
public class AttributeStyles_FooterColorStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttributeStyles.FooterColorStyle>() {
    /**
     * Name table for selectName: "base" gives index 0, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private val nullableSimpleElementColorAdapter:
            JsonAdapter<`StyleElements`.SimpleElementColor?> =
            moshi.adapter(`StyleElements`.SimpleElementColor::class.java,
            emptySet(), "base")

    /**
     * The capacity of 54 is the exact result length: 21 characters for the prefix, 32 for the type
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(54) {

            append("GeneratedJsonAdapter(").append("AttributeStyles.FooterColorStyle").append(')')

        }

    public override fun fromJson(reader: JsonReader): AttributeStyles.FooterColorStyle {
        // This stays null when the object has no "base" key. If the key repeats, each later value
        // overwrites the earlier one, so the last one wins.
        var base: `StyleElements`.SimpleElementColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> base = nullableSimpleElementColorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AttributeStyles.FooterColorStyle(
            base = base,
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: AttributeStyles.FooterColorStyle?)
            {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base")
        nullableSimpleElementColorAdapter.toJson(writer, value.base)
        writer.endObject()
    }
}
