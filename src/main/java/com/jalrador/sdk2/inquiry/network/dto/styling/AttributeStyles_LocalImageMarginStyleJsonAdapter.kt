/*
 * Converts a margin style to and from a JSON object whose one recognized key, "base", holds a
 * measurement set. Reading hands the "base" value to a nested adapter obtained from Moshi and
 * skips every other key; writing emits that same single key through the same nested adapter.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.DPMeasurementSet

class AttributeStyles_LocalImageMarginStyleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttributeStyles.LocalImageMarginStyle>() {
    /**
     * selectName yields 0 for "base" and -1 for any other name, which is what the branches in
     * fromJson switch on.
     */
    private val options: Options = Options.of("base")
    private val nullableDPMeasurementSetAdapter: JsonAdapter<DPMeasurementSet?> =
        moshi.adapter(DPMeasurementSet::class.java, emptySet(), "base")

    override fun toString(): String =
        buildString(59) {
            append("GeneratedJsonAdapter(").append("AttributeStyles.LocalImageMarginStyle")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): AttributeStyles.LocalImageMarginStyle {
        // Stays null if the key is absent; a repeated "base" overwrites it, so the last one wins.
        var base: DPMeasurementSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> base = nullableDPMeasurementSetAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AttributeStyles.LocalImageMarginStyle(
            base = base
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttributeStyles.LocalImageMarginStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base")
        nullableDPMeasurementSetAdapter.toJson(writer, value_.base)
        writer.endObject()
    }
}
