/*
 * Models the outcome of analysing one frame: either nothing was found, or one parsed ID side came
 * back with its bitmap and optional extracted data; both cases report a nullable light condition.
 */
package app.idscan.image

import android.graphics.Bitmap

sealed interface IdFrameResult {
  val imageLightCondition: LightState?
  data class None(override val imageLightCondition: LightState?): IdFrameResult
  data class ParsedIdSide(
    val side: IdSide,
    val bitmap: Bitmap,
    val metadata: IdMetadata?,
    val extractedBarcode: ExtractedBarcode?,
    val extractedTexts: ComposerBaseBinding?,
    override val imageLightCondition: LightState?,
    ) : IdFrameResult

  enum class IdSide {
    Front, Back,
  }
}
