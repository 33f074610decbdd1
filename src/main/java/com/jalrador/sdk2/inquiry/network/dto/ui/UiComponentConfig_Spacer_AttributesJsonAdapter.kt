/*
 * Converts Spacer Attributes to and from JSON objects with Moshi, passing the "height" string and
 * the "hidden" JsonLogicBoolean to adapters from the given Moshi. Reading records in a bit mask
 * whether "hidden" appeared. The object is then built through its normal constructor, or through a
 * reflective default-argument constructor so the class's own default for "hidden" applies.
 */
package com.jalrador.sdk2.inquiry.network.dto.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig.Spacer.Attributes
import java.lang.reflect.Constructor

public class UiComponentConfig_Spacer_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Attributes>() {
  /**
   * Indices match the when branches in fromJson: 0 is height, 1 is hidden, and -1 is any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "hidden")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "height")

  private val nullableJsonLogicBooleanAdapter: JsonAdapter<JsonLogicBoolean?> =
      moshi.adapter(JsonLogicBoolean::class.java, emptySet(), "hidden")

  /**
   * Stored after the first reflective lookup; concurrent first reads may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Attributes>? = null

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("UiComponentConfig.Spacer.Attributes").append(')') 
  }

  public override fun fromJson(reader: JsonReader): Attributes {
    var localHeight: String? = null
    var mutableHidden: JsonLogicBoolean? = null
    // All bits start set; bit 1 is cleared once "hidden" is read, and a set bit makes the default
    // constructor use its default.
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          // height
          localHeight = nullableStringAdapter.fromJson(reader)
        }
        1 ->  {
          // hidden
          mutableHidden = nullableJsonLogicBooleanAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input with "hidden" leaves 0xfffffffd and calls directly; input without it keeps -1 and goes
    // reflective.
    return if (`mask0` == 0xfffffffd.toInt()) {
      Attributes(
        height = localHeight,
        hidden = mutableHidden
      )
    } else {
      val localConstructor: Constructor<Attributes> = this.constructorRef ?:
          Attributes::class.java.getDeclaredConstructor(String::class.java, JsonLogicBoolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(
        localHeight,
        mutableHidden,
        `mask0`,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Attributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    nullableStringAdapter.toJson(writer, value_.height)
    writer.name("hidden")
    nullableJsonLogicBooleanAdapter.toJson(writer, value_.hidden)
    writer.endObject()
  }
}
