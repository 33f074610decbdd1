/*
 * Converts UiComponentConfig.Title.Attributes to and from JSON objects with Moshi, using the keys
 * text, hidden and disabled. fromJson reads the keys in any order and skips unknown ones. It also
 * records in a bit mask which optional keys appeared, and that mask decides between the plain
 * constructor and a reflective constructor that fills defaults. toJson writes all three keys
 * through the same delegate adapters.
 */
package com.jalrador.sdk2.inquiry.network.dto.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UiComponentConfig_Title_AttributesJsonAdapter(moshi: Moshi) :
  JsonAdapter<UiComponentConfig.Title.Attributes>() {
  /**
   * The order of the names sets the indices selectName returns: 0 for text, 1 for hidden, 2 for
   * disabled, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "hidden", "disabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * One adapter serves both hidden and disabled, and it may return null.
   */
  private val nullableJsonLogicBooleanAdapter: JsonAdapter<JsonLogicBoolean?> =
      moshi.adapter(JsonLogicBoolean::class.java, emptySet(), "hidden")

  /**
   * Holds the defaults constructor, looked up by reflection the first time it is needed and reused
   * after that.
   */
  @Volatile
  private var constructorRef: Constructor<UiComponentConfig.Title.Attributes>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("UiComponentConfig.Title.Attributes")
      append(')') }

  override fun fromJson(reader: JsonReader): UiComponentConfig.Title.Attributes {
    // All bits start set. Reading hidden clears bit 1 and reading disabled clears bit 2, so a bit
    // that stays set tells the constructor to use that parameter's default.
    var mutableMask: Int = -1
    reader.beginObject()
    var text: String? = null
    var hidden: JsonLogicBoolean? = null
    var disabled: JsonLogicBoolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for text throws here, while a missing text key throws after the
          // loop.
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
              "text", reader)
        }
        1 -> {
          hidden = nullableJsonLogicBooleanAdapter.fromJson(reader)
          mutableMask = mutableMask and 0xfffffffd.toInt() }
        2 -> {
          disabled = nullableJsonLogicBooleanAdapter.fromJson(reader)
          mutableMask = mutableMask and 0xfffffffb.toInt() }    }
      }

    reader.endObject()
    // This value is -1 with bits 1 and 2 cleared, meaning both optional keys were present and no
    // defaults are needed. For example, if only hidden appears the mask is 0xfffffffd and the else
    // branch runs.
    if (mutableMask == 0xfffffff9.toInt()) {
      @Suppress("UNCHECKED_CAST") return UiComponentConfig.Title.Attributes(text ?:
          throw Util.missingProperty("text", "text", reader),
          hidden, disabled)
    } else {
      val localConstructor: Constructor<UiComponentConfig.Title.Attributes> = constructorRef ?:
          UiComponentConfig.Title.Attributes::class.java.getDeclaredConstructor(String::class.java,
          JsonLogicBoolean::class.java, JsonLogicBoolean::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the constructor's marker parameter.
      return localConstructor.newInstance(
          text ?: throw Util.missingProperty("text", "text", reader),
          hidden,
          disabled,
          mutableMask,
          null
      )
    }
  }

  /**
   * Every key is written, including hidden and disabled when they are null.
   */
  override fun toJson(writer: JsonWriter, `value`: UiComponentConfig.Title.Attributes?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, `value`.text)
    writer.name("hidden")
    nullableJsonLogicBooleanAdapter.toJson(writer, `value`.hidden)
    writer.name("disabled")
    nullableJsonLogicBooleanAdapter.toJson(writer, `value`.disabled)
    writer.endObject()
  }
}
