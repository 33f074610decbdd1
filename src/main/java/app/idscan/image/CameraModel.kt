package app.idscan.image

import android.os.Parcelable
import kotlinx.coroutines.flow.Flow
import kotlinx.parcelize.Parcelize

/** The size of the frames that the camera delivered. */
@Parcelize
data class CameraProperties(val width: Int = 0, val height: Int = 0) : Parcelable

/** The analysed frames of the camera while an id side is captured. */
typealias GovernmentIdFeed = Flow<Result<IdFrameResult>>

/** Brightness, darkness and sharpness of a frame, each 0..1. */
data class LightState(val brightness: Double, val darkness: Double, val sharpness: Double)

/** The machine-readable text that a frame's id holds. */
sealed class IdScanResult {
    abstract val value: String

    data class Mrz(override val value: String) : IdScanResult()
    data class Pdf417(override val value: String) : IdScanResult()
}

/** What was read off an id: its class and country. */
data class IdMetadata(val idClass: String?, val countryCode: String?)

/** A barcode read off an id. */
data class ExtractedBarcode(val scanResult: IdScanResult)

/** The text lines read off an id. */
data class ComposerBaseBinding(val lines: List<String>)
