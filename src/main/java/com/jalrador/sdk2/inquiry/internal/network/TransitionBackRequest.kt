/*
 * Request body nesting one fromStep string under meta; create wraps a given step name in that
 * shape.
 */
package com.jalrador.sdk2.inquiry.internal.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class TransitionBackRequest(
  val meta: Meta
) {
  @JsonClass(generateAdapter = true)
  internal class Meta(
    val fromStep: String
  )

  companion object {
    fun create(fromStep: String): TransitionBackRequest {
      return TransitionBackRequest(
        meta = Meta(fromStep = fromStep)
      )
    }
  }
}
