/*
 * Reads and writes InquiryField.IntegerField as a JSON object with "value" and "type" keys, and
 * hands each key to an adapter taken from the given Moshi. fromJson records in a bit mask which
 * defaulted constructor parameters were present. It then calls either the plain constructor or a
 * default-applying constructor that is looked up by reflection once and cached. toJson always
 * writes both keys, value first and then type.
 */
package com.jalrador.sdk2.inquiry.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util

class InquiryField_IntegerFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InquiryField.IntegerField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

    /**
     * The boxed Integer type lets a JSON null or a missing key leave value as null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The constructor is looked up lazily; if two threads race, both store the same constructor,
     * so the second write is harmless.
     */
    @Volatile
    private var constructorCache: Constructor<InquiryField.IntegerField>? = null

    override fun fromJson(reader: JsonReader): InquiryField.IntegerField {
        reader.beginObject()
        var value: Int? = null
        var type: String? = null
        // Each set bit marks a parameter that still needs its default; starting at -1 sets every
        // bit.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, which is
            // then skipped along with its value; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> value = integerAdapter.fromJson(reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    // Clears bit 1 (value 2), the bit for "type": -1 and -3 gives -3, which is the
                    // value tested after the loop.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            return InquiryField.IntegerField(
                value = value,
                type = type!!
            )
        }
        // "type" was absent: use the synthetic constructor that applies its default
        val localConstructor = this.constructorCache
            ?: InquiryField.IntegerField::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
        // Here mask0 is still -1, so the constructor supplies type itself; the final null fills
        // the marker parameter.
        return localConstructor.newInstance(
            value,
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InquiryField.IntegerField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        integerAdapter.toJson(writer, value_.value)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InquiryField.IntegerField)"
}
