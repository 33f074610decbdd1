/*
 * Converts a GovernmentIdStepImageLocalStyle to and from a JSON object with a single illustration
 * key, whose value is itself an object handled by the container adapter Moshi provides. Decoding
 * therefore nests: this adapter opens the outer object, the container adapter reads the inner one,
 * and control returns here to read any remaining keys before endObject.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class StepStyles_GovernmentIdStepImageLocalStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<StepStyles.GovernmentIdStepImageLocalStyle>() {
    /**
     * illustration maps to index 0 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("illustration")

    private
            /**
             * Resolved once at construction and reused for every call.
             */
            val nullableGovernmentIdStepImageLocalStyleContainerAdapter:
            JsonAdapter<StepStyles.GovernmentIdStepImageLocalStyleContainer?> =
            moshi.adapter<StepStyles.GovernmentIdStepImageLocalStyleContainer?>(StepStyles.GovernmentIdStepImageLocalStyleContainer::class.java,
            emptySet(), "illustration")

    /**
     * 64 is 21 for the prefix, 42 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
            buildString(64) { append("GeneratedJsonAdapter(").append("StepStyles.GovernmentIdStepImageLocalStyle").append(")") }

    override fun fromJson(reader: JsonReader): StepStyles.GovernmentIdStepImageLocalStyle {
        var illustration: StepStyles.GovernmentIdStepImageLocalStyleContainer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The reader is positioned at the value, which the nested adapter consumes fully,
                // leaving the reader back at the outer object's depth.
                0 ->
                        illustration =
                        nullableGovernmentIdStepImageLocalStyleContainerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop, after hasNext returns false, so that the outer object is closed.
        reader.endObject()
        return StepStyles.GovernmentIdStepImageLocalStyle(
            illustration = illustration
        )
    }

    override fun toJson(writer: JsonWriter, value: StepStyles.GovernmentIdStepImageLocalStyle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("illustration")
        // A null illustration is handed to the nullable adapter instead of being checked here.
        nullableGovernmentIdStepImageLocalStyleContainerAdapter.toJson(writer, value.illustration)
        writer.endObject()
    }
}
