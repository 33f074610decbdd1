/*
 * Converts a ClickableStackBorderColorStyle to and from a JSON object whose only recognised key is
 * "base". Both directions hand the nested value to one ComplexElementColor adapter, which Moshi
 * supplies once at construction and which is reused for every call. Reading ignores any other
 * keys, and writing always emits exactly the one key.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.ClickableStackBorderColorStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.ComplexElementColor

public class AttributeStyles_ClickableStackBorderColorStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClickableStackBorderColorStyle>() {
    /**
     * The reader's selectName matches against this table: it returns 0 for "base" and -1 for any
     * key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private val nullableComplexElementColorAdapter: JsonAdapter<ComplexElementColor?> =
        moshi.adapter(ComplexElementColor::class.java, emptySet(), "base")

    /**
     * The capacity of 68 is the exact output length: 21 characters of prefix, 46 for the type name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("AttributeStyles.ClickableStackBorderColorStyle")
            .append(')')
    }

    public override fun fromJson(reader: JsonReader): ClickableStackBorderColorStyle {
        // Stays null when "base" is absent, as for {}; if the key appears twice, the later value
        // overwrites the earlier one.
        var base: ComplexElementColor? = null

        // Moshi throws here unless the next token opens an object, so a bare null or an array is
        // rejected before any key is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> base = nullableComplexElementColorAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClickableStackBorderColorStyle(
            base = base
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ClickableStackBorderColorStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written unconditionally, so a null base is passed on to the nested adapter
        // rather than being skipped here.
        writer.name("base")
        nullableComplexElementColorAdapter.toJson(writer, value_.base)

        writer.endObject()
    }
}
