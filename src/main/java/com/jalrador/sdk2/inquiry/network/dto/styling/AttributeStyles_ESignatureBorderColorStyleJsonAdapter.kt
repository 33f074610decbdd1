/*
 * Converts AttributeStyles.ESignatureBorderColorStyle to and from a JSON object with a single
 * "base" entry. The entry's content is read and written by a StyleElements.ComplexElementColor
 * adapter that is looked up from Moshi at construction.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AttributeStyles_ESignatureBorderColorStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttributeStyles.ESignatureBorderColorStyle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private val nullableComplexElementColorAdapter: JsonAdapter<StyleElements.ComplexElementColor?> =
        moshi.adapter(StyleElements.ComplexElementColor::class.java, emptySet(), "base")

    /**
     * 64 is 21 for "GeneratedJsonAdapter(", plus 42 for
     * "AttributeStyles.ESignatureBorderColorStyle", plus 1 for ")", so the builder never grows.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("AttributeStyles.ESignatureBorderColorStyle")
            .append(')')
    }

    override
    fun fromJson(reader: JsonReader): AttributeStyles.ESignatureBorderColorStyle {
        var base: StyleElements.ComplexElementColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When "base" appears more than once, each occurrence is decoded and the last one
            // wins. When it never appears, base stays null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> base = nullableComplexElementColorAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AttributeStyles.ESignatureBorderColorStyle(
            base = base,
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: AttributeStyles.ESignatureBorderColorStyle?) {
        // A null object is rejected outright. The "base" name below is always written, even when
        // value_.base is null, and that null is left to the delegate.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("base")
        nullableComplexElementColorAdapter.toJson(writer, value_.base)
        writer.endObject()
    }
}
