/*
 * Converts NetworkErrorLog to and from a JSON object with a single "info" key. fromJson reads info
 * when it is present, skips every other key, and builds the log with info as null when the key is
 * missing or null. toJson rejects a null log and writes info through the same nullable String
 * adapter.
 */
package com.jalrador.sdk2.inquiry.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

internal class NetworkErrorLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkErrorLog>() {
    private val options: JsonReader.Options = JsonReader.Options.of("info")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): NetworkErrorLog {
        reader.beginObject()
        var info: String? = null
        while (reader.hasNext()) {
            // Index 0 is "info"; -1 stands for any other key, which is skipped with its value; a
            // repeated "info" keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> info = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NetworkErrorLog(
            info = info
        )
    }

    override fun toJson(writer: JsonWriter, value_: NetworkErrorLog?) {
        // A null log throws here, so callers with nullable values need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NetworkErrorLog)"
}
