/*
 * Converts GovernmentIdNfcScanPrimaryButtonStylesContainer to and from a JSON object holding one
 * "base" key. That key's value is a ButtonSubmitComponentStyle, read and written by a Moshi
 * adapter created once in the constructor. Unknown keys are skipped on input, and a missing "base"
 * leaves the field null. Output always contains the "base" name.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

@Suppress("DEPRECATION", "UnusedImport", "unused")
public class AttributeStyles_GovernmentIdNfcScanPrimaryButtonStylesContainerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttributeStyles.GovernmentIdNfcScanPrimaryButtonStylesContainer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("base")

    /**
     * This adapter is fetched once per adapter instance and shared by fromJson and toJson. Its
     * declared type is nullable because the field may be absent.
     */
    private val nullableButtonSubmitComponentStyleAdapter: JsonAdapter<ButtonSubmitComponentStyle?> =
            moshi.adapter(ButtonSubmitComponentStyle::class.java, emptySet(), "base")

    /**
     * The capacity of 85 is 21 prefix characters, plus the 63-character type name, plus the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(85) {

            append("GeneratedJsonAdapter(").append("AttributeStyles.GovernmentIdNfcScanPrimaryButtonStylesContainer")
            .append(')')

        }

    public override fun fromJson(reader: JsonReader): AttributeStyles.GovernmentIdNfcScanPrimaryButtonStylesContainer
            {
        var base: ButtonSubmitComponentStyle? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only index 0 is read into base. Any other name falls to the -1 branch.
                0 -> base = nullableButtonSubmitComponentStyleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This call is reached only after hasNext reports no more names. It closes the object so
        // the reader's next token is whatever follows it.
        reader.endObject()
        return AttributeStyles.GovernmentIdNfcScanPrimaryButtonStylesContainer(
            base = base,
        )
    }

    public override fun toJson(writer: JsonWriter,
            `value`: AttributeStyles.GovernmentIdNfcScanPrimaryButtonStylesContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base")
        // A null base is passed on unchanged, so the "base" name is always written and the
        // delegate adapter decides what value follows it.
        nullableButtonSubmitComponentStyleAdapter.toJson(writer, value.base)
        writer.endObject()
    }
}
