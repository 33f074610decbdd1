/*
 * Converts DateSelectBorderColorStyle to and from a JSON object with a single "base" key. The
 * nested ComplexElementColor value is handed to an adapter taken from the Moshi instance at
 * construction. Reading fills the one field and skips other keys; writing names "base" and passes
 * its possibly null value on.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.DateSelectBorderColorStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.ComplexElementColor

public class AttributeStyles_DateSelectBorderColorStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DateSelectBorderColorStyle>() {
    /**
     * selectName returns the index of a matched name in this list, so 0 below means "base" and -1
     * means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private val nullableComplexElementColorAdapter: JsonAdapter<ComplexElementColor?> =
            moshi.adapter<ComplexElementColor>(ComplexElementColor::class.java, emptySet(), "base")

    public override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("AttributeStyles.DateSelectBorderColorStyle")
                .append(')')
    }

    public override fun fromJson(reader: JsonReader): DateSelectBorderColorStyle {
        var base: ComplexElementColor? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key leaves base null, and a repeated "base" keeps the last value read.
                0 -> base = nullableComplexElementColorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Runs only after the loop has consumed every name and value, so the reader is left
        // positioned after this object.
        reader.endObject()
        return DateSelectBorderColorStyle(
            base = base,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DateSelectBorderColorStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base")
        nullableComplexElementColorAdapter.toJson(writer, value_.base)
        writer.endObject()
    }
}
