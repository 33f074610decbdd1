/*
 * Converts JSON objects with the keys headerPictograph and loadingPictograph to and from
 * PendingPage through Moshi, and reads both images with one shared RemoteImage adapter. fromJson
 * records in a bit mask which keys appeared. When both appeared it calls the plain constructor.
 * Otherwise it calls the defaults-aware constructor, which it finds by reflection and caches in
 * constructorRef. toJson always writes both keys in a fixed order, even when an image is null.
 */
package com.jalrador.sdk2.inquiry.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class NextStep_Document_AssetConfig_PendingPageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NextStep.Document.AssetConfig.PendingPage>() {
  /**
   * The index order here drives the when branches in fromJson: index 0 is headerPictograph and
   * index 1 is loadingPictograph.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("headerPictograph",
      "loadingPictograph")

  private val nullableRemoteImageAdapter: JsonAdapter<UiComponentConfig.RemoteImage?> =
      moshi.adapter(UiComponentConfig.RemoteImage::class.java, emptySet(), "headerPictograph")

  @Volatile
  private var constructorRef: Constructor<NextStep.Document.AssetConfig.PendingPage>? = null

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("NextStep.Document.AssetConfig.PendingPage")
          .append(')')
  }

  override fun fromJson(reader: JsonReader): NextStep.Document.AssetConfig.PendingPage? {
    var headerPictograph: UiComponentConfig.RemoteImage? = null
    var loadingPictograph: UiComponentConfig.RemoteImage? = null
    // Starts with every bit set, and a set bit means the field was absent and should take its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Clears bit 0 even when the JSON value is null, so an explicit null replaces the
          // default.
          mask0 = mask0 and 0xfffffffe.toInt()
          headerPictograph = nullableRemoteImageAdapter.fromJson(reader)
        }
        1 -> {
          mask0 = mask0 and 0xfffffffd.toInt()
          loadingPictograph = nullableRemoteImageAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // This branch is taken only when both bits are cleared, which turns -1 into 0xfffffffc. If
    // only headerPictograph is present, the mask is 0xfffffffe, so the reflective path below fills
    // loadingPictograph from its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return NextStep.Document.AssetConfig.PendingPage(
        headerPictograph,
        loadingPictograph
      )
    }
    // The lookup runs only while constructorRef is null, and later calls reuse the stored
    // constructor.
    @Suppress("UNCHECKED_CAST")  val localConstructor: Constructor<NextStep.Document.AssetConfig.PendingPage> =
        this.constructorRef ?:  NextStep.Document.AssetConfig.PendingPage::class.java.getDeclaredConstructor(UiComponentConfig.RemoteImage::class.java,
            UiComponentConfig.RemoteImage::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        headerPictograph,
        loadingPictograph,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: NextStep.Document.AssetConfig.PendingPage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headerPictograph")
    nullableRemoteImageAdapter.toJson(writer, value.headerPictograph)
    writer.name("loadingPictograph")
    nullableRemoteImageAdapter.toJson(writer, value.loadingPictograph)
    writer.endObject()
  }
}
