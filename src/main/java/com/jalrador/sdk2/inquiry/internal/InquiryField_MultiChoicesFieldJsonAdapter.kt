/*
 * Maps InquiryField.MultiChoicesField to and from a JSON object whose "value" is an array of
 * strings and whose "type" is a string. While parsing, fromJson clears a bit in mask0 when "type"
 * is present. After the object closes, it either calls the normal constructor or falls back to a
 * cached reflective constructor that fills in the missing type. toJson writes value and then type,
 * and it requires a non-null field object.
 */
package com.jalrador.sdk2.inquiry.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util

class InquiryField_MultiChoicesFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InquiryField.MultiChoicesField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

    /**
     * Types.arrayOf builds the Array<String> type, so the JSON array is read into a String array;
     * a JSON null or a missing key leaves value as null.
     */
    private val stringArrayAdapter: JsonAdapter<Array<String>?> = moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * This stays null until the first object without "type" is parsed; after that, the same
     * constructor is reused.
     */
    @Volatile
    private var constructorCache: Constructor<InquiryField.MultiChoicesField>? = null

    override fun fromJson(reader: JsonReader): InquiryField.MultiChoicesField {
        reader.beginObject()
        var value: Array<String>? = null
        var type: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            // -1 covers every key outside options, and both the key and its value are skipped; if
            // a key appears twice, its last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> value = stringArrayAdapter.fromJson(reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    // "type" must be a non-null string; "type": null raises a JsonDataException
                    // that names the reader's path.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    // -1 and -3 leaves -3, which shows that type was supplied.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            return InquiryField.MultiChoicesField(
                value = value,
                type = type!!
            )
        }
        // "type" was absent: use the synthetic constructor that applies its default
        val localConstructor = this.constructorCache
            ?: InquiryField.MultiChoicesField::class.java.getDeclaredConstructor(Array<String>::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
        // mask0 arrives as -1 and tells the constructor which parameters to default; the trailing
        // null is for the marker parameter.
        return localConstructor.newInstance(
            value,
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InquiryField.MultiChoicesField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringArrayAdapter.toJson(writer, value_.value)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InquiryField.MultiChoicesField)"
}
