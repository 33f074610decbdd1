/*
 * Wrappers that Moshi reads from a component's style JSON, one per styled attribute, each keyed by
 * the part it styles. Most hold a single nullable base for the component as a whole; a few add
 * parts such as description, error, background, placeholder or label, and ESignatureTextColorStyle
 * uses value in place of base. All are Parcelable, so they travel in bundles along with the
 * component configs that hold them. Apart from their names, types with the same shape differ only
 * in the element type they wrap.
 */
package com.jalrador.sdk2.inquiry.network.dto.styling

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** One style attribute each: the value for the component's base state, and for some its parts. */
class AttributeStyles {
    /**
     * Button attributes: colors as ComplexElementColor, sizes as DPMeasurement, and weight through
     * FontWeightContainer. Each base is nullable with no default, so the generated adapter reads a
     * missing "base" key as null.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ButtonBasedBorderColorStyle(val base: StyleElements.ComplexElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ButtonBasedBorderRadiusStyle(val base: StyleElements.DPMeasurement?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ButtonBasedFontWeightStyle(val base: StyleElements.FontWeightContainer?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ButtonBasedLetterSpacingStyle(val base: StyleElements.DPMeasurement?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ButtonBasedTextColorStyle(val base: StyleElements.ComplexElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ButtonBasedWidthStyle(val base: StyleElements.DPMeasurement?) : Parcelable

    /**
     * ClickableStack colors use ComplexElementColor, unlike HorizontalStack's SimpleElementColor
     * below.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ClickableStackBackgroundColorStyle(val base: StyleElements.ComplexElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ClickableStackBorderColorStyle(val base: StyleElements.ComplexElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ClickableStackBorderRadiusStyle(val base: StyleElements.DPMeasurement?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ClickableStackWidthStyle(val base: StyleElements.DPMeasurement?) : Parcelable

    /**
     * Also used as the borderColor of the NFC date container at the end of this class.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class DateSelectBorderColorStyle(val base: StyleElements.ComplexElementColor?) : Parcelable

    /**
     * Wraps a whole TextBasedComponentStyle rather than a single element.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ESignatureBaseTextStyle(val base: TextBasedComponentStyle?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ESignatureBorderColorStyle(val base: StyleElements.ComplexElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ESignatureBorderRadiusStyle(val base: StyleElements.DPMeasurement?) : Parcelable

    /**
     * Border width is a DPMeasurementSet, while the border radius above is a single DPMeasurement.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ESignatureBorderWidthStyle(val base: StyleElements.DPMeasurementSet?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ESignatureFillColorStyle(val base: StyleElements.SimpleElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class FooterColorStyle(val base: StyleElements.SimpleElementColor?) : Parcelable

    /**
     * Nests the container under base, so the JSON reads {"base": {"textColor": {"base": ...},
     * "borderColor": {"base": ...}}}.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class GovernmentIdNfcScanInputDateStyles(val base: AttributeStyles.GovernmentIdNfcScanInputDateStylesContainer?) : Parcelable

    /**
     * Wraps a complete ButtonSubmitComponentStyle under base.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class GovernmentIdNfcScanPrimaryButtonStylesContainer(val base: ButtonSubmitComponentStyle?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class HorizontalStackBackgroundColorStyle(val base: StyleElements.SimpleElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class HorizontalStackBorderColorStyle(val base: StyleElements.SimpleElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class HorizontalStackBorderRadiusStyle(val base: StyleElements.DPMeasurement?) : Parcelable

    /**
     * Width as a DPMeasurementSet, the same as ESignature's border width.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class HorizontalStackBorderWidthStyle(val base: StyleElements.DPMeasurementSet?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class InputSelectBackgroundColorStyle(val base: StyleElements.SimpleElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class InputSelectBorderColorStyle(val base: StyleElements.ComplexElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class InputTextBorderColorStyle(val base: StyleElements.ComplexElementColor?) : Parcelable

    /**
     * Local image sizes use Measurement, and its margin a DPMeasurementSet.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LocalImageHeightStyle(val base: StyleElements.Measurement?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LocalImageMarginStyle(val base: StyleElements.DPMeasurementSet?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LocalImageStrokeColorStyle(val base: StyleElements.SimpleElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LocalImageWidthStyle(val base: StyleElements.Measurement?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class QRCodeFillColorStyle(val base: StyleElements.SimpleElementColor?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class QRCodeStrokeColorStyle(val base: StyleElements.SimpleElementColor?) : Parcelable

    /**
     * Remote image sizes use Measurement, the same as local images.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class RemoteImageHeightStyle(val base: StyleElements.Measurement?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class RemoteImageWidthStyle(val base: StyleElements.Measurement?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class SpacerHeightStyle(val base: StyleElements.DPMeasurement?) : Parcelable

    /**
     * Text-based attributes: font as FontName, weight through FontWeightContainer, justification
     * as Position, color as SimpleElementColor.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class TextBasedFontFamilyStyle(val base: StyleElements.FontName?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class TextBasedFontWeightStyle(val base: StyleElements.FontWeightContainer?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class TextBasedJustifyStyle(val base: StyleElements.Position?) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class TextBasedTextColorStyle(val base: StyleElements.SimpleElementColor?) : Parcelable

    /**
     * Every part defaults to null, so JSON with only "base" leaves description and error null.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class InputRadioGroupFontFamilyStyle(val base: StyleElements.FontName? = null, val description: StyleElements.FontName? = null, val error: StyleElements.FontName? = null) : Parcelable

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class InputRadioGroupTextColorStyle(val base: StyleElements.SimpleElementColor? = null, val description: StyleElements.SimpleElementColor? = null, val error: StyleElements.SimpleElementColor? = null) : Parcelable

    /**
     * background is styled apart from base, and either may be absent.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LocalImageFillColorStyle(val base: StyleElements.SimpleElementColor? = null, val background: StyleElements.SimpleElementColor? = null) : Parcelable

    /**
     * Keyed by value, placeholder, label and error, with no base; any part may be absent.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ESignatureTextColorStyle(val value: StyleElements.ComplexElementColor? = null, val placeholder: StyleElements.ComplexElementColor? = null, val label: StyleElements.ComplexElementColor? = null, val error: StyleElements.ComplexElementColor? = null) : Parcelable

    @Parcelize
    data class GovernmentIdNfcScanInputDateStylesContainer(
        val textColor: TextBasedTextColorStyle? = null,
        val borderColor: DateSelectBorderColorStyle? = null,
    ) : Parcelable
}
