package app.governmentid.hint

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A hint shown over the camera while a side is captured. */
sealed interface CaptureHint : Parcelable

@Parcelize
data object IdSideParsedHint : CaptureHint

@Parcelize
data object PoorImageQualityHint : CaptureHint
