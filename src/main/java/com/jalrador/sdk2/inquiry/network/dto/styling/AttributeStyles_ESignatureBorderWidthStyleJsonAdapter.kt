/*
 * Serialises AttributeStyles.ESignatureBorderWidthStyle as a JSON object whose single "base" key
 * holds a StyleElements.DPMeasurementSet. The set is read and written through an adapter fetched
 * from Moshi when this adapter is built. A missing key decodes to a null base.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AttributeStyles_ESignatureBorderWidthStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttributeStyles.ESignatureBorderWidthStyle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    /**
     * The delegate is resolved once in the constructor and reused for every read and write.
     */
    private val nullableDPMeasurementSetAdapter: JsonAdapter<StyleElements.DPMeasurementSet?> =
        moshi.adapter(StyleElements.DPMeasurementSet::class.java, emptySet(), "base")

    /**
     * 64 = 21 for the prefix + 42 for "AttributeStyles.ESignatureBorderWidthStyle" + 1 for ")".
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("AttributeStyles.ESignatureBorderWidthStyle")
            .append(')')
    }

    override
    fun fromJson(reader: JsonReader): AttributeStyles.ESignatureBorderWidthStyle {
        var base: StyleElements.DPMeasurementSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // skipValue discards a nested object or array whole, not only a single token.
                    reader.skipValue()
                }
                0 -> base = nullableDPMeasurementSetAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AttributeStyles.ESignatureBorderWidthStyle(
            base = base,
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: AttributeStyles.ESignatureBorderWidthStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        // The order beginObject, name, delegate value, endObject matters. The delegate must emit
        // exactly one value after the name, or the writer's object nesting is left unbalanced.
        writer.beginObject()
        writer.name("base")
        nullableDPMeasurementSetAdapter.toJson(writer, value_.base)
        writer.endObject()
    }
}
