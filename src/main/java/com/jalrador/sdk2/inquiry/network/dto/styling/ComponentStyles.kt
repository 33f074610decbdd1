package com.jalrador.sdk2.inquiry.network.dto.styling

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Styles of a text, as the server sends them for titles, texts and signature labels. */
@Parcelize
data class TextBasedComponentStyle(
    val fontFamily: AttributeStyles.TextBasedFontFamilyStyle? = null,
    val fontWeight: AttributeStyles.TextBasedFontWeightStyle? = null,
    val textColor: AttributeStyles.TextBasedTextColorStyle? = null,
    val justify: AttributeStyles.TextBasedJustifyStyle? = null,
) : Parcelable

/** Styles of a submit button. */
@Parcelize
data class ButtonSubmitComponentStyle(
    val textColor: AttributeStyles.ButtonBasedTextColorStyle? = null,
    val borderColor: AttributeStyles.ButtonBasedBorderColorStyle? = null,
    val borderRadius: AttributeStyles.ButtonBasedBorderRadiusStyle? = null,
    val fontWeight: AttributeStyles.ButtonBasedFontWeightStyle? = null,
    val letterSpacing: AttributeStyles.ButtonBasedLetterSpacingStyle? = null,
    val width: AttributeStyles.ButtonBasedWidthStyle? = null,
) : Parcelable

/** Styles of a local image (illustration). */
@Parcelize
data class LocalImageComponentStyle(
    val height: AttributeStyles.LocalImageHeightStyle? = null,
    val width: AttributeStyles.LocalImageWidthStyle? = null,
    val margin: AttributeStyles.LocalImageMarginStyle? = null,
    val fillColor: AttributeStyles.LocalImageFillColorStyle? = null,
    val strokeColor: AttributeStyles.LocalImageStrokeColorStyle? = null,
) : Parcelable
