/*
 * Converts a GovernmentIdStepFillColor to and from a JSON object with three optional color
 * entries: base, governmentIdSelectOptionIcon and capturePageHintIcon. When reading, each key is
 * matched against a fixed option table, its value is handed to one shared color adapter, and the
 * object is built once the closing brace is consumed. When writing, the same three keys are
 * emitted in that order through the same adapter.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class StepStyles_GovernmentIdStepFillColorJsonAdapter(moshi: Moshi) :
    JsonAdapter<StepStyles.GovernmentIdStepFillColor>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * these strings requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base",
            "governmentIdSelectOptionIcon", "capturePageHintIcon")

    /**
     * One nullable adapter serves all three fields because they share a type, so a JSON null
     * yields a null field.
     */
    private val nullableSimpleElementColorAdapter: JsonAdapter<StyleElements.SimpleElementColor?> =
            moshi.adapter<StyleElements.SimpleElementColor?>(StyleElements.SimpleElementColor::class.java,
            emptySet(), "base")

    /**
     * The capacity of 58 is the exact length: 21 for the prefix, 36 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("StepStyles.GovernmentIdStepFillColor").append(")") }

    override fun fromJson(reader: JsonReader): StepStyles.GovernmentIdStepFillColor {
        // Keys absent from the input leave their field null, and if a key repeats, the later value
        // wins.
        var base: StyleElements.SimpleElementColor? = null
        var governmentIdSelectOptionIcon: StyleElements.SimpleElementColor? = null
        var capturePageHintIcon: StyleElements.SimpleElementColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> base = nullableSimpleElementColorAdapter.fromJson(reader)
                1 -> governmentIdSelectOptionIcon =
                        nullableSimpleElementColorAdapter.fromJson(reader)
                2 -> capturePageHintIcon = nullableSimpleElementColorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StepStyles.GovernmentIdStepFillColor(
            base = base,
            governmentIdSelectOptionIcon = governmentIdSelectOptionIcon,
            capturePageHintIcon = capturePageHintIcon
        )
    }

    override fun toJson(writer: JsonWriter, value: StepStyles.GovernmentIdStepFillColor?) {
        // Null cannot be written directly; callers who need that wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base")
        // A null field is passed through to the nested adapter, and whether the key then appears
        // depends on the writer's null-serialization setting.
        nullableSimpleElementColorAdapter.toJson(writer, value.base)
        writer.name("governmentIdSelectOptionIcon")
        nullableSimpleElementColorAdapter.toJson(writer, value.governmentIdSelectOptionIcon)
        writer.name("capturePageHintIcon")
        nullableSimpleElementColorAdapter.toJson(writer, value.capturePageHintIcon)
        writer.endObject()
    }
}
