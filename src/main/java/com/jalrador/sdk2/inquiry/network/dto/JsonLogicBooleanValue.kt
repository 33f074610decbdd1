package com.jalrador.sdk2.inquiry.network.dto

import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A flag such as "hidden" or "disabled" that the server sends either as a plain boolean or as a
 * JsonLogic rule (a JSON object) to be evaluated against the step's values.
 */
@Parcelize
data class JsonLogicBoolean(
    val value: Boolean? = null,
    val rules: @RawValue ParsedRules.ComplexRules? = null,
) : Parcelable {
    /** Reads `true`/`false` as a value and an object as rules. */
    object Adapter {
        @FromJson
        fun fromJson(reader: JsonReader): JsonLogicBoolean? = when (reader.peek()) {
            JsonReader.Token.NULL -> reader.nextNull()
            JsonReader.Token.BOOLEAN -> JsonLogicBoolean(value = reader.nextBoolean())
            else -> {
                @Suppress("UNCHECKED_CAST")
                JsonLogicBoolean(rules = ParsedRules.ComplexRules(reader.readJsonValue() as Map<String, Any>))
            }
        }

        @ToJson
        fun toJson(writer: JsonWriter, value: JsonLogicBoolean?) {
            when {
                value == null -> writer.nullValue()
                value.rules != null -> writer.jsonValue(value.rules.expression)
                else -> writer.value(value.value)
            }
        }
    }
}
