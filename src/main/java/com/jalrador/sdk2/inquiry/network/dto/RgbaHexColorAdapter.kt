/*
 * A Moshi adapter that turns hex colour strings on @RgbaHexColor-tagged values into Android colour
 * ints, or into null when the text cannot be read.
 */
package com.jalrador.sdk2.inquiry.network.dto

import android.graphics.Color
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object RgbaHexColorAdapter {
  @Suppress("unused")
  @FromJson
  @RgbaHexColor
  fun fromJson(rgba: String): Int? {
    // Six digits are read as RRGGBB and eight as RRGGBBAA; any other length, or text that is not
    // hex, gives null.
    val sanitized = rgba.trim().uppercase().removePrefix("#")
    return when (sanitized.length) {
      // RGB
      6 -> sanitized.toIntOrNull(16)?.let {
        Color.rgb(
          (it shr 0x10) and 0xFF,
          (it shr 0x8) and 0xFF,
          it and 0xFF,
        )
      }
      // RGBA
      8 -> sanitized
        .toLongOrNull(16)
        ?.let {
          // Eight hex digits can exceed Int range, so the value is parsed as a Long, and the
          // trailing alpha byte moves to the front: "#FF000080" gives alpha 0x80, red 0xFF, green
          // 0 and blue 0.
          Color.argb(
            (it and 0xFF).toInt(),
            ((it shr 24) and 0xFF).toInt(),
            ((it shr 16) and 0xFF).toInt(),
            ((it shr 8) and 0xFF).toInt(),
          )
        }
      else -> null
    }
  }

  @Suppress("unused")
  @ToJson
  fun toJson(@RgbaHexColor rgba: Int?): String {
    error("Should not be called")
  }
}
