/*
 * Converts GovernmentIdNfcScanInputDateStyles to and from a JSON object whose single recognised
 * key, "base", holds a GovernmentIdNfcScanInputDateStylesContainer. The container is handled by a
 * Moshi adapter fetched at construction. fromJson consumes the whole object from beginObject to
 * endObject, so the reader ends just past it. toJson writes the same one-key shape back and
 * refuses a null value.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

@Suppress("DEPRECATION", "UnusedImport", "unused")
public class AttributeStyles_GovernmentIdNfcScanInputDateStylesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttributeStyles.GovernmentIdNfcScanInputDateStyles>() {
    /**
     * selectName maps "base" to 0 through this table and every unrecognised name to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    private val nullableGovernmentIdNfcScanInputDateStylesContainerAdapter:
            JsonAdapter<AttributeStyles.GovernmentIdNfcScanInputDateStylesContainer?> =
            moshi.adapter(AttributeStyles.GovernmentIdNfcScanInputDateStylesContainer::class.java,
            emptySet(), "base")

    /**
     * The capacity is 72, which is 21 for "GeneratedJsonAdapter(", 50 for the type name and 1 for
     * ")".
     */
    public override fun toString(): String = buildString(72) {

            append("GeneratedJsonAdapter(").append("AttributeStyles.GovernmentIdNfcScanInputDateStyles").append(')')

        }

    public override fun fromJson(reader: JsonReader): AttributeStyles.GovernmentIdNfcScanInputDateStyles {
        var base: AttributeStyles.GovernmentIdNfcScanInputDateStylesContainer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> base = nullableGovernmentIdNfcScanInputDateStylesContainerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name. Otherwise the next hasNext or
                    // selectName call would find a value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AttributeStyles.GovernmentIdNfcScanInputDateStyles(
            base = base,
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: AttributeStyles.GovernmentIdNfcScanInputDateStyles?)
            {
        // A null value is rejected here instead of being written as JSON null. The message tells
        // callers to use nullSafe(), whose wrapper deals with null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base")
        nullableGovernmentIdNfcScanInputDateStylesContainerAdapter.toJson(writer, value.base)
        writer.endObject()
    }
}
