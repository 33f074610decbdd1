/*
 * Converts a ClickableStackWidthStyle to and from a JSON object whose single known key is "base".
 * The width value is delegated to a DPMeasurement adapter fetched from Moshi at construction. When
 * reading, every other key is skipped together with its value, and when writing, exactly one key
 * is produced.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.ClickableStackWidthStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.DPMeasurement

public class AttributeStyles_ClickableStackWidthStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClickableStackWidthStyle>() {
    /**
     * Index 0 from selectName stands for "base"; -1 marks every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private val nullableDPMeasurementAdapter: JsonAdapter<DPMeasurement?> =
        moshi.adapter(DPMeasurement::class.java, emptySet(), "base")

    /**
     * 62 is the exact length: 21 prefix characters, 40 for the type name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("AttributeStyles.ClickableStackWidthStyle")
            .append(')')
    }

    public override fun fromJson(reader: JsonReader): ClickableStackWidthStyle {
        // Remains null when "base" never appears; with duplicates, the last one read is kept.
        var base: DPMeasurement? = null

        // Moshi throws at this call if the input is not an object, for example a JSON null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> base = nullableDPMeasurementAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClickableStackWidthStyle(
            base = base
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ClickableStackWidthStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written, so a null width goes to the nested adapter instead of being
        // omitted here.
        writer.name("base")
        nullableDPMeasurementAdapter.toJson(writer, value_.base)

        writer.endObject()
    }
}
