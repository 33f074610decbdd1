/*
 * Serializes InquiryField.StringField as a JSON object with a nullable string "value" and a
 * required string "type". Parsing walks the object's keys and skips any it does not know. A bit
 * mask notes whether "type" appeared, and that decides between the direct constructor and a
 * reflective one that applies type's default. Writing emits both keys in a fixed order; whether a
 * null value appears depends on the writer's serializeNulls setting.
 */
package com.jalrador.sdk2.inquiry.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util

class InquiryField_StringFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InquiryField.StringField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

    /**
     * Both adapters come from the same String type; this one is used for the nullable value field.
     */
    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorCache: Constructor<InquiryField.StringField>? = null

    override fun fromJson(reader: JsonReader): InquiryField.StringField {
        reader.beginObject()
        var value: String? = null
        var type: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            // Index 0 is "value" and index 1 is "type"; for an unrecognised key (-1), both the
            // name and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> value = valueAdapter.fromJson(reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    // A null here means the JSON gave "type": null, which is rejected instead of
                    // being replaced by a default.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    // Clearing bit 1 turns -1 into -3, so the check after the loop can tell that
                    // type was read.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            return InquiryField.StringField(
                value = value,
                type = type!!
            )
        }
        // "type" was absent: use the synthetic constructor that applies its default
        val localConstructor = this.constructorCache
            ?: InquiryField.StringField::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
        // This runs only when "type" was missing; mask0 is still -1, and the trailing null is
        // passed for the marker argument.
        return localConstructor.newInstance(
            value,
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InquiryField.StringField?) {
        // A null object is refused here, so callers that may pass null should wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InquiryField.StringField)"
}
