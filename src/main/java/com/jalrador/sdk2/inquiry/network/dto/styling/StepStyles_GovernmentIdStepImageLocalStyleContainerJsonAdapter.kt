/*
 * Reads and writes a GovernmentIdStepImageLocalStyleContainer as a JSON object whose only known
 * key is base, delegating its value to the adapter Moshi supplies for LocalImageComponentStyle.
 * Other keys are skipped when reading, and writing emits only base.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class StepStyles_GovernmentIdStepImageLocalStyleContainerJsonAdapter(moshi: Moshi) :
    JsonAdapter<StepStyles.GovernmentIdStepImageLocalStyleContainer>() {
    /**
     * Only index 0 exists, so every other key reaches the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private
            val nullableLocalImageComponentStyleAdapter: JsonAdapter<LocalImageComponentStyle?> =
            moshi.adapter<LocalImageComponentStyle?>(LocalImageComponentStyle::class.java,
            emptySet(), "base")

    /**
     * 73 is 21 for the prefix, 51 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
            buildString(73) { append("GeneratedJsonAdapter(").append("StepStyles.GovernmentIdStepImageLocalStyleContainer").append(")") }

    override fun fromJson(reader: JsonReader): StepStyles.GovernmentIdStepImageLocalStyleContainer {
        // Stays null when base is missing or explicitly null.
        var base: LocalImageComponentStyle? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> base = nullableLocalImageComponentStyleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested object or array, so unknown sections of
                    // any depth are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StepStyles.GovernmentIdStepImageLocalStyleContainer(
            base = base
        )
    }

    override fun toJson(writer: JsonWriter, value: StepStyles.GovernmentIdStepImageLocalStyleContainer?) {
        // Throws rather than writing null; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base")
        nullableLocalImageComponentStyleAdapter.toJson(writer, value.base)
        writer.endObject()
    }
}
