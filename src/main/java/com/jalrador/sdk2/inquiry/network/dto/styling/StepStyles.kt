/*
 * Holds the Parcelable style records for a whole step. UiStepStyle pairs an optional alignment
 * wrapper with a background color. The government ID step's illustration style is nested as
 * illustration, then base, then a LocalImageComponentStyle. StepStyles itself has no state and
 * only groups these types.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** Styles of a whole step: its alignment, and the government ID step's colors and illustrations. */
class StepStyles {
    /**
     * The only field is the Position wrapper, so reading the alignment takes two steps, base and
     * then base again, and either step can be null.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class UiStepAlignment(val base: StyleElements.Position?) : Parcelable

    @Parcelize
    data class UiStepStyle(
        val alignment: UiStepAlignment? = null,
        val backgroundColor: StyleElements.SimpleElementColor? = null,
    ) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class GovernmentIdStepFillColor(
        val base: StyleElements.SimpleElementColor? = null,
        val governmentIdSelectOptionIcon: StyleElements.SimpleElementColor? = null,
        val capturePageHintIcon: StyleElements.SimpleElementColor? = null,
    ) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class GovernmentIdStepImageLocalStyleContainer(val base: LocalImageComponentStyle?) : Parcelable

    /**
     * Any of the three levels can be missing: the illustration, its container, or the image style
     * inside it.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class GovernmentIdStepImageLocalStyle(val illustration: GovernmentIdStepImageLocalStyleContainer?) : Parcelable
}
