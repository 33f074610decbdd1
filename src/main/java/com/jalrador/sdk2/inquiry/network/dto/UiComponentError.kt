/*
 * Models per-field validation errors as a parcelable sealed hierarchy and decodes them
 * polymorphically. The companion adapter peeks at the object's "type" field without consuming the
 * reader. It then hands the untouched reader to the generated adapter for the matching subclass.
 * Types it does not recognise fall back to the plain string-message form, and objects with no type
 * are skipped and yield null.
 */
package com.jalrador.sdk2.inquiry.network.dto

import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import kotlinx.parcelize.Parcelize

sealed class UiComponentError : Parcelable {
  abstract val name: String
  abstract val type: String

  @Parcelize
  @JsonClass(generateAdapter = true)
  data class UiInputComponentError(
    override val name: String,
    override val type: String,
    val message: String,
  ) : UiComponentError()

  @Parcelize
  @JsonClass(generateAdapter = true)
  data class UiInputAddressComponentError(
    override val name: String,
    override val type: String,
    var message: Map<String, String>,
  ) : UiComponentError()

  @Parcelize
  @JsonClass(generateAdapter = true)
  data class UiInputInternationalDbComponentError(
    override val name: String,
    override val type: String,
    var message: Map<String, String>,
  ) : UiComponentError()

  @Parcelize
  @JsonClass(generateAdapter = true)
  data class UiGovernmentIdNfcScanComponentError(
    override val name: String,
    override val type: String = "",
    var message: Map<String, String>,
  ) : UiComponentError()

  companion object : JsonAdapter<UiComponentError>() {
    /**
     * Scans only the top-level names of a peeked copy and returns the first "type" value;
     * beginObject fails if the value is not an object.
     */
    private fun getJsonType(reader: JsonReader): String? {
      // Peek so the original reader is not consumed
      val peekJson = reader.peekJson()
      peekJson.beginObject()
      while (peekJson.hasNext()) {
        if (peekJson.nextName() == "type") {
          return peekJson.nextString()
        }
        peekJson.skipValue()
      }
      // No type field present
      return null
    }

    @Suppress("unused")
    @ToJson
    override fun toJson(writer: JsonWriter, value: UiComponentError?) {
    }

    @FromJson
    override fun fromJson(reader: JsonReader): UiComponentError? {
      // A plain Moshi instance is enough because each subclass has a generated adapter, and the
      // instance is rebuilt on every call.
      val moshi = Moshi.Builder().build()
      // Address, international-db and NFC scan errors carry map messages; every other type
      // string decodes with a single String message.
      return when (getJsonType(reader)) {
        "input_address" -> moshi.adapter(UiInputAddressComponentError::class.java).fromJson(reader)
        "input_international_db" -> moshi.adapter(UiInputInternationalDbComponentError::class.java)
          .fromJson(reader)
        "government_id_nfc_scan" -> moshi.adapter(UiGovernmentIdNfcScanComponentError::class.java)
          .fromJson(reader)

        // Without a type the object is skipped, so the reader still moves past it and the caller
        // receives null.
        null -> {
          reader.skipValue()
          null
        }
        else -> moshi.adapter(UiInputComponentError::class.java).fromJson(reader)
      }
    }
  }
}
