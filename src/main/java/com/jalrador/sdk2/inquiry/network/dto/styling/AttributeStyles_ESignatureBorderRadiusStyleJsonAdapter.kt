/*
 * Maps AttributeStyles.ESignatureBorderRadiusStyle to and from a JSON object holding one "base"
 * key. The key's value is parsed and emitted by a StyleElements.DPMeasurement adapter obtained
 * from Moshi, and unrecognised keys are ignored on input.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AttributeStyles_ESignatureBorderRadiusStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttributeStyles.ESignatureBorderRadiusStyle>() {
    /**
     * The key list is prepared once per adapter, so selectName can report the matching index, 0
     * for "base", for every key it reads.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private val nullableDPMeasurementAdapter: JsonAdapter<StyleElements.DPMeasurement?> =
        moshi.adapter(StyleElements.DPMeasurement::class.java, emptySet(), "base")

    /**
     * 65 = 21 ("GeneratedJsonAdapter(") + 43 ("AttributeStyles.ESignatureBorderRadiusStyle") + 1
     * (")").
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("AttributeStyles.ESignatureBorderRadiusStyle")
            .append(')')
    }

    override
    /**
     * beginObject and endObject bracket the loop, so the input must be a JSON object. The loop
     * consumes key/value pairs until hasNext reports none left.
     */
    fun fromJson(reader: JsonReader): AttributeStyles.ESignatureBorderRadiusStyle {
        var base: StyleElements.DPMeasurement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> base = nullableDPMeasurementAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AttributeStyles.ESignatureBorderRadiusStyle(
            base = base,
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: AttributeStyles.ESignatureBorderRadiusStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("base")
        nullableDPMeasurementAdapter.toJson(writer, value_.base)
        writer.endObject()
    }
}
