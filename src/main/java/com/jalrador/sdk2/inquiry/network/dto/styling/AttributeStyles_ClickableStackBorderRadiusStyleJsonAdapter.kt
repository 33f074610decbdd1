/*
 * Converts a ClickableStackBorderRadiusStyle to and from a JSON object holding a single "base"
 * key. The measurement value itself is read and written by a DPMeasurement adapter taken from
 * Moshi when the adapter is built. Unrecognised keys are consumed and dropped on input, and output
 * always carries just "base".
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles.ClickableStackBorderRadiusStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements.DPMeasurement

public class AttributeStyles_ClickableStackBorderRadiusStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClickableStackBorderRadiusStyle>() {
    /**
     * selectName gives 0 when the current key is "base" and -1 otherwise, which selects the branch
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private val nullableDPMeasurementAdapter: JsonAdapter<DPMeasurement?> =
        moshi.adapter(DPMeasurement::class.java, emptySet(), "base")

    /**
     * 69 matches the string exactly: a 21-character prefix, a 47-character type name and one
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("AttributeStyles.ClickableStackBorderRadiusStyle")
            .append(')')
    }

    public override fun fromJson(reader: JsonReader): ClickableStackBorderRadiusStyle {
        // Left null if the object has no "base" key; a repeated key keeps only its last value.
        var base: DPMeasurement? = null

        // Anything other than an opening brace makes Moshi throw here, before the loop starts.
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
        return ClickableStackBorderRadiusStyle(
            base = base
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ClickableStackBorderRadiusStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Emitted even when value_.base is null, leaving the nested adapter to write that null.
        writer.name("base")
        nullableDPMeasurementAdapter.toJson(writer, value_.base)

        writer.endObject()
    }
}
