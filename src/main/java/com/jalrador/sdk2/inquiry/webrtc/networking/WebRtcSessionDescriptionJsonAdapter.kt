/*
 * Converts WebRtcSessionDescription to and from a JSON object for Moshi. Reading matches field
 * names by index through a prebuilt options table. It requires sdp and type, leaves width, height
 * and jwt optional, and skips unknown names. Writing emits all five names in a fixed order. The
 * sdp and type strings share one adapter, and width and height share another.
 */
package com.jalrador.sdk2.inquiry.webrtc.networking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class WebRtcSessionDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<WebRtcSessionDescription>() {

    /**
     * selectName returns a position in this list, so the order here must match the branches in
     * fromJson: 0 is sdp and 4 is jwt.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sdp", "type", "width", "height", "jwt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "sdp"
    )

    /**
     * Uses the boxed Integer class so that a JSON null can be read as a null width or height.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "width"
    )

    private val jwtAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "jwt"
    )

    override fun fromJson(reader: JsonReader): WebRtcSessionDescription {
        var sdp: String? = null
        var type: String? = null
        var width: Int? = null
        var height: Int? = null
        var jwt: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for sdp throws unexpectedNull. An absent sdp is caught
                // later by missingProperty.
                0 -> sdp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sdp",
                    "sdp",
                    reader
                )
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                // Width, height and jwt accept null and keep the last value seen if a name
                // repeats.
                2 -> width = integerAdapter.fromJson(reader)
                3 -> height = integerAdapter.fromJson(reader)
                4 -> jwt = jwtAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its whole value are consumed, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The required checks run only after the whole object has been read. For example,
        // {"type":"offer"} parses cleanly and then throws missingProperty for sdp.
        return WebRtcSessionDescription(
            sdp = sdp ?: throw Util.missingProperty("sdp", "sdp", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            width = width,
            height = height,
            jwt = jwt
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebRtcSessionDescription?) {
        if (value_ == null) {
            // Null input is rejected here, and nullSafe() is the wrapper that handles null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sdp")
        stringAdapter.toJson(writer, value_.sdp)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("width")
        integerAdapter.toJson(writer, value_.width)
        writer.name("height")
        integerAdapter.toJson(writer, value_.height)
        writer.name("jwt")
        jwtAdapter.toJson(writer, value_.jwt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "WebRtcSessionDescription" + ")"
    }
}
