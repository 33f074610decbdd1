/*
 * Maps an ID scan result to a RawExtraction tagged "mrz" or "pdf417", keeping its value.
 */
package app.capture.state

import com.jalrador.sdk2.inquiry.governmentid.RawExtraction

import app.idscan.image.IdScanResult

internal fun IdScanResult.toRawExtraction() =
  when (this) {
    is IdScanResult.Mrz -> RawExtraction("mrz", value)
    is IdScanResult.Pdf417 -> RawExtraction("pdf417", value)
  }
