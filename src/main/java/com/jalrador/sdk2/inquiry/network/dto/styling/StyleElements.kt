/*
 * Defines the small Parcelable value types and enums that every styling record is built from:
 * colors held as Int, dp measurements and four-sided dp sets, font names and weights, positions
 * and axes. Most of them wrap one nullable base value. Any level can therefore be absent, and
 * readers unwrap them with safe calls. StyleElements itself has no state and only groups these
 * types.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import android.os.Parcelable
import com.jalrador.sdk2.inquiry.network.dto.RgbaHexColor
import kotlinx.parcelize.Parcelize

/** The building blocks of the server's styles: colors, measurements, fonts and positions. */
class StyleElements {
    enum class Axis { HORIZONTAL, VERTICAL }

    enum class PositionType { START, CENTER, END }

    enum class FontWeight { NORMAL, MEDIUM, BOLD }

    @Parcelize
    data class Position(val base: PositionType?) : Parcelable

    @Parcelize
    data class SimpleElementColor(@RgbaHexColor val base: Int?) : Parcelable

    /**
     * Only base lacks a default, so code that builds one must pass base explicitly, while active,
     * focused and disabled stay null unless they are given.
     */
    @Parcelize
    data class ComplexElementColor(
        @RgbaHexColor val base: Int?,
        @RgbaHexColor val active: Int? = null,
        @RgbaHexColor val focused: Int? = null,
        @RgbaHexColor val disabled: Int? = null,
    ) : Parcelable

    /**
     * dp is a Double, so fractional values such as 12.5 are kept as they are; any rounding is left
     * to the code that reads it.
     */
    @Parcelize
    data class DPMeasurement(val dp: Double?) : Parcelable

    @Parcelize
    data class DPMeasurementSet(
        val top: DPMeasurement? = null,
        val bottom: DPMeasurement? = null,
        val left: DPMeasurement? = null,
        val right: DPMeasurement? = null,
    ) : Parcelable

    /** Either an absolute size in dp or a share of the parent in percent. */
    @Parcelize
    data class Measurement(val dp: Double? = null, val percentage: Double? = null) : Parcelable

    @Parcelize
    data class FontName(val base: String?) : Parcelable

    @Parcelize
    data class FontWeightContainer(val base: FontWeight?) : Parcelable
}
