/*
 * Request body nesting optional GPS longitude, latitude and precision under data.attributes;
 * create fills all three, while the Attributes constructor also lets any of them be null.
 */
package com.jalrador.sdk2.inquiry.internal.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class UpdateInquirySessionRequest(
  val data: Data
) {
  @JsonClass(generateAdapter = true)
  class Data(
    val attributes: Attributes
  )

  /**
   * Each field defaults to null, so Attributes() with no arguments is valid.
   */
  @JsonClass(generateAdapter = true)
  internal class Attributes(
    val gpsLongitude: Double? = null,
    val gpsLatitude: Double? = null,
    val gpsPrecision: String? = null
  )

  companion object {
    fun create(
      gpsLongitude: Double,
      gpsLatitude: Double,
      gpsPrecision: String
    ): UpdateInquirySessionRequest {
      return UpdateInquirySessionRequest(
        data = Data(
          Attributes(
            gpsLongitude = gpsLongitude,
            gpsLatitude = gpsLatitude,
            gpsPrecision = gpsPrecision
          )
        )
      )
    }
  }
}
