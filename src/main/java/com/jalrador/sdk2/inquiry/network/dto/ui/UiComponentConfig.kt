/*
 * Models the server's UI components as a sealed family of Parcelable data classes and converts
 * them to and from JSON with Moshi. Reading goes through FACTORY, which hands out Adapter only for
 * UiComponentConfig itself. Adapter peeks at the object's "type" key, looks the class up in TYPES
 * and lets Moshi's adapter for that concrete class read the same object; an unmatched type falls
 * back to Unknown. Writing runs the lookup backwards and puts "type" back in front. Stacks,
 * footers and the persona sheet hold lists of components, which resolve to the same adapter again,
 * so nested trees of any depth are read the same way.
 */
package com.jalrador.sdk2.inquiry.network.dto.ui

import android.os.Parcelable
import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean
import com.jalrador.sdk2.inquiry.network.dto.styling.AttributeStyles
import com.jalrador.sdk2.inquiry.network.dto.styling.ButtonSubmitComponentStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.LocalImageComponentStyle
import com.jalrador.sdk2.inquiry.network.dto.styling.StepStyles
import com.jalrador.sdk2.inquiry.network.dto.styling.StyleElements
import com.jalrador.sdk2.inquiry.network.dto.styling.TextBasedComponentStyle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import java.lang.reflect.Type

/**
 * One UI component of an inquiry step as the server describes it: {"type": ..., "name": ...,
 * "attributes": {...}, "styles": {...}}. An unknown type reads as [Unknown].
 */
sealed class UiComponentConfig : Parcelable {
    /**
     * Each concrete component supplies a name; Unknown returns a fixed one because it has no JSON
     * to take a name from.
     */
    abstract val name: String

    /** Attributes every button has. */
    interface BaseButtonAttributes {
        /**
         * Declaring these fields on an interface lets code read text, hidden and disabled without
         * knowing the concrete attribute class; ButtonAttributes implements it.
         */
        val text: String?
        val hidden: JsonLogicBoolean?
        val disabled: JsonLogicBoolean?
    }

    /**
     * Shared by the button classes below. buttonType is the one field beyond the common three, and
     * it stays null when the server leaves it out.
     */
    @Parcelize
    data class ButtonAttributes(
        override val text: String? = null,
        val buttonType: Button.ButtonType? = null,
        override val hidden: JsonLogicBoolean? = null,
        override val disabled: JsonLogicBoolean? = null,
    ) : BaseButtonAttributes, Parcelable

    /** Common to all buttons: the component factory styles them alike. */
    sealed class Button : UiComponentConfig() {
        /**
         * These are abstract here and overridden in each button's constructor, so code that holds
         * a Button reads attributes and styles without casting to the concrete class.
         */
        abstract val attributes: ButtonAttributes?
        abstract val styles: ButtonSubmitComponentStyle?

        enum class ButtonType { PRIMARY, SECONDARY }
    }

    /**
     * The button classes have identical fields and differ only by class. That class is what TYPES
     * maps each server type name to, so the JSON type alone decides which button is built.
     */
    @Parcelize
    data class ActionButton(override val name: String, override val attributes: ButtonAttributes? = null, override val styles: ButtonSubmitComponentStyle? = null) : Button()

    @Parcelize
    data class CancelButton(override val name: String, override val attributes: ButtonAttributes? = null, override val styles: ButtonSubmitComponentStyle? = null) : Button()

    @Parcelize
    data class CombinedStepButton(override val name: String, override val attributes: ButtonAttributes? = null, override val styles: ButtonSubmitComponentStyle? = null) : Button()

    @Parcelize
    data class CompleteButton(override val name: String, override val attributes: ButtonAttributes? = null, override val styles: ButtonSubmitComponentStyle? = null) : Button()

    @Parcelize
    data class SubmitButton(override val name: String, override val attributes: ButtonAttributes? = null, override val styles: ButtonSubmitComponentStyle? = null) : Button()

    @Parcelize
    data class VerifyPersonaButton(override val name: String, override val attributes: ButtonAttributes? = null, override val styles: ButtonSubmitComponentStyle? = null) : Button()

    /**
     * text has no default and is non-null, so a text component that has attributes must supply it.
     * This is unlike ButtonAttributes, where text is optional.
     */
    @Parcelize
    data class TextAttributes(
        val text: String,
        val hidden: JsonLogicBoolean? = null,
        val disabled: JsonLogicBoolean? = null,
    ) : Parcelable

    /**
     * Title keeps its own nested Attributes with the same three fields as TextAttributes. Moshi's
     * code generator builds the adapter for that nested class.
     */
    @Parcelize
    data class Title(override val name: String, val attributes: Title.Attributes? = null, val styles: TextBasedComponentStyle? = null) : UiComponentConfig() {
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class Attributes(val text: String, val hidden: JsonLogicBoolean? = null, val disabled: JsonLogicBoolean? = null) : Parcelable
    }

    @Parcelize
    data class Text(override val name: String, val attributes: TextAttributes? = null, val styles: TextBasedComponentStyle? = null) : UiComponentConfig()

    @Parcelize
    data class PrivacyPolicy(override val name: String, val attributes: PrivacyPolicy.Attributes? = null, val styles: TextBasedComponentStyle? = null) : UiComponentConfig() {
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class Attributes(val text: String) : Parcelable
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Branding(override val name: String, val attributes: Branding.Attributes? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(val hideLogo: Boolean? = null) : Parcelable
    }

    /**
     * A spacer carries a height in two places, as a string in attributes and as a style in styles.
     * This class keeps both as sent and does not reconcile them.
     */
    @Parcelize
    data class Spacer(override val name: String, val attributes: Spacer.Attributes? = null, val styles: Spacer.Styles? = null) : UiComponentConfig() {
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class Attributes(val height: String?, val hidden: JsonLogicBoolean? = null) : Parcelable

        @Parcelize
        data class Styles(val height: AttributeStyles.SpacerHeightStyle? = null) : Parcelable
    }

    /**
     * url is optional, so an image with no url still reads successfully.
     */
    @Parcelize
    data class RemoteImage(override val name: String, val attributes: RemoteImage.Attributes? = null, val styles: RemoteImage.Styles? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(val url: String? = null, val hidden: JsonLogicBoolean? = null) : Parcelable

        @Parcelize
        data class Styles(
            val height: AttributeStyles.RemoteImageHeightStyle? = null,
            val width: AttributeStyles.RemoteImageWidthStyle? = null,
        ) : Parcelable
    }

    @Parcelize
    data class LocalImage(override val name: String, val attributes: LocalImage.Attributes? = null, val styles: LocalImageComponentStyle? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(val localName: String? = null, val hidden: JsonLogicBoolean? = null) : Parcelable
    }

    /**
     * width truncates toward zero: a dp of 120.7 gives 120. A missing styles, width, base or dp
     * gives 200.
     */
    @Parcelize
    data class QRCode(override val name: String, val attributes: QRCode.Attributes? = null, val styles: QRCode.Styles? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(val value: String? = null, val hidden: JsonLogicBoolean? = null) : Parcelable

        @Parcelize
        data class Styles(
            val width: AttributeStyles.RemoteImageWidthStyle? = null,
            val fillColor: AttributeStyles.QRCodeFillColorStyle? = null,
            val strokeColor: AttributeStyles.QRCodeStrokeColorStyle? = null,
            val margin: AttributeStyles.LocalImageMarginStyle? = null,
            val justify: AttributeStyles.TextBasedJustifyStyle? = null,
        ) : Parcelable

        /** The side of the square code in pixels (dp as sent; 200 when none). */
        val width: Int get() = styles?.width?.base?.dp?.toInt() ?: 200
        /**
         * Each color getter walks from styles down to the Int and returns null as soon as any link
         * is missing, for example when the QR code has no styles at all.
         */
        val strokeColor: Int? get() = styles?.strokeColor?.base?.base
        val fillColor: Int? get() = styles?.fillColor?.base?.base
        /**
         * The margin comes back as a whole four-sided dp set, whose sides may each be null on
         * their own.
         */
        val margin: StyleElements.DPMeasurementSet? get() = styles?.margin?.base
        /**
         * Unwraps two levels to reach the bare position; the result is null when any level is
         * absent.
         */
        val justification: StyleElements.PositionType? get() = styles?.justify?.base?.base
    }

    /** Styles of a stack: gap between children, axis, alignment and the children's sizes. */
    @Parcelize
    data class StackStyles(
        val gap: AttributeStyles.SpacerHeightStyle? = null,
        val axis: StyleElements.Axis? = null,
        val alignment: StyleElements.Position? = null,
        val childSizes: List<StyleElements.Measurement>? = null,
        val backgroundColor: AttributeStyles.HorizontalStackBackgroundColorStyle? = null,
        val borderColor: AttributeStyles.HorizontalStackBorderColorStyle? = null,
        val borderRadius: AttributeStyles.HorizontalStackBorderRadiusStyle? = null,
        val borderWidth: AttributeStyles.HorizontalStackBorderWidthStyle? = null,
    ) : Parcelable {
        /**
         * These getters strip one wrapper each, so layout code gets the bare dp, axis or position.
         */
        val gapValue: StyleElements.DPMeasurement? get() = gap?.base
        val axisValue: StyleElements.Axis? get() = axis
        /**
         * alignmentValue drops the Position wrapper. In childSizesValue, percentage wins over dp,
         * and a child with neither counts as 0, with fractions cut off. For example, [{percentage
         * 30.5}, {dp 70}, {}] becomes [30, 70, 0]. A null childSizes gives null, not an empty
         * array.
         */
        val alignmentValue: StyleElements.PositionType? get() = alignment?.base
        /** Each child's share of the stack's width, as its percentage (or dp) relative to the others'. */
        val childSizesValue: IntArray? get() = childSizes?.map { (it.percentage ?: it.dp ?: 0.0).toInt() }?.toIntArray()
    }

    /**
     * Also reused as the attributes of GovernmentIdNfcScan and CombinedStepImagePreview.
     */
    @Parcelize
    data class StackAttributes(val hidden: JsonLogicBoolean? = null, val disabled: JsonLogicBoolean? = null) : Parcelable

    /**
     * children is a list of UiComponentConfig, so Moshi reads each child through Adapter again. An
     * unrecognised child becomes Unknown in its place instead of failing the whole list.
     */
    @Parcelize
    data class HorizontalStack(override val name: String, val children: List<UiComponentConfig>? = null, val attributes: StackAttributes? = null, val styles: StackStyles? = null) : UiComponentConfig()

    /**
     * Same shape as HorizontalStack; only its server type name, and so its class, differs.
     */
    @Parcelize
    data class ClickableStack(override val name: String, val children: List<UiComponentConfig>? = null, val attributes: StackAttributes? = null, val styles: StackStyles? = null) : UiComponentConfig()

    /**
     * A footer holds children like a stack but has no attributes, only a background color style.
     */
    @Parcelize
    data class Footer(override val name: String, val children: List<UiComponentConfig>? = null, val styles: Footer.Styles? = null) : UiComponentConfig() {
        @Parcelize
        data class Styles(val backgroundColor: AttributeStyles.FooterColorStyle? = null) : Parcelable
    }

    /** Styles of a text input: text, border and select styles. */
    @Parcelize
    data class InputTextBasedComponentStyle(
        val text: TextBasedComponentStyle? = null,
        val borderColor: AttributeStyles.InputTextBorderColorStyle? = null,
        val selectBorderColor: AttributeStyles.InputSelectBorderColorStyle? = null,
        val selectBackgroundColor: AttributeStyles.InputSelectBackgroundColorStyle? = null,
    ) : Parcelable {
        /**
         * Returns this same object, so select colors are read from the fields of the input's own
         * style.
         */
        val inputSelectStyle: InputTextBasedComponentStyle get() = this
    }

    /**
     * Shared by the four text-like inputs below. Every field is optional, including secure, which
     * stays null rather than false when absent.
     */
    @Parcelize
    data class InputTextAttributes(
        val prefill: String? = null,
        val label: String? = null,
        val placeholder: String? = null,
        val mask: String? = null,
        val secure: Boolean? = null,
        val hidden: JsonLogicBoolean? = null,
        val disabled: JsonLogicBoolean? = null,
    ) : Parcelable

    /**
     * InputText, InputTextArea, InputMaskedText and InputPhoneNumber share attributes and styles
     * and differ only by class, that is, by server type.
     */
    @Parcelize
    data class InputText(override val name: String, val attributes: InputTextAttributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig()

    @Parcelize
    data class InputTextArea(override val name: String, val attributes: InputTextAttributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig()

    @Parcelize
    data class InputMaskedText(override val name: String, val attributes: InputTextAttributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig()

    @Parcelize
    data class InputPhoneNumber(override val name: String, val attributes: InputTextAttributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig()

    /**
     * Both fields are non-null, so every option sent must carry both text and value.
     */
    @Parcelize
    data class Option(val text: String, val value: String) : Parcelable

    /**
     * Single-choice attributes, used by InputRadioGroup and InputSelect: prefill is one string.
     */
    @Parcelize
    data class ChoiceAttributes(
        val prefill: String? = null,
        val label: String? = null,
        val placeholder: String? = null,
        val options: List<Option>? = null,
        val hidden: JsonLogicBoolean? = null,
        val disabled: JsonLogicBoolean? = null,
    ) : Parcelable

    @Parcelize
    data class InputRadioGroup(override val name: String, val attributes: ChoiceAttributes? = null, val styles: InputRadioGroup.Styles? = null) : UiComponentConfig() {
        @Parcelize
        data class Styles(
            val fontFamily: AttributeStyles.InputRadioGroupFontFamilyStyle? = null,
            val textColor: AttributeStyles.InputRadioGroupTextColorStyle? = null,
        ) : Parcelable
    }

    @Parcelize
    data class InputSelect(override val name: String, val attributes: ChoiceAttributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig()

    /**
     * Multi-choice attributes, used by InputMultiSelect and InputCheckboxGroup: prefill is a list
     * of strings, not one string.
     */
    @Parcelize
    data class MultiChoiceAttributes(
        val prefill: List<String>? = null,
        val label: String? = null,
        val placeholder: String? = null,
        val options: List<Option>? = null,
        val hidden: JsonLogicBoolean? = null,
        val disabled: JsonLogicBoolean? = null,
    ) : Parcelable

    @Parcelize
    data class InputMultiSelect(override val name: String, val attributes: MultiChoiceAttributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig()

    @Parcelize
    data class InputCheckboxGroup(override val name: String, val attributes: MultiChoiceAttributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig()

    /**
     * A single checkbox takes a Boolean prefill instead of a string.
     */
    @Parcelize
    data class InputCheckbox(override val name: String, val attributes: InputCheckbox.Attributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(
            val prefill: Boolean? = null,
            val label: String? = null,
            val hidden: JsonLogicBoolean? = null,
            val disabled: JsonLogicBoolean? = null,
        ) : Parcelable
    }

    /**
     * prefill is a Double and precision an Int; both stay null when the server omits them.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class InputNumber(override val name: String, val attributes: InputNumber.Attributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(
            val prefill: Double? = null,
            val label: String? = null,
            val placeholder: String? = null,
            val precision: Int? = null,
            val hidden: JsonLogicBoolean? = null,
            val disabled: JsonLogicBoolean? = null,
        ) : Parcelable
    }

    /**
     * prefill is typed as Number rather than Double, so the JSON value's numeric kind decides the
     * runtime type.
     */
    @Parcelize
    data class InputCurrency(override val name: String, val attributes: InputCurrency.Attributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig() {
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class Attributes(
            val prefill: @RawValue Number? = null,
            val label: String? = null,
            val placeholder: String? = null,
            val hidden: JsonLogicBoolean? = null,
            val disabled: JsonLogicBoolean? = null,
            val currencyCode: String? = null,
        ) : Parcelable
    }

    @Parcelize
    data class InputConfirmationCode(override val name: String, val attributes: InputConfirmationCode.Attributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig() {
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class Attributes(
            val prefill: String? = null,
            val label: String? = null,
            val placeholder: String? = null,
            val hidden: JsonLogicBoolean? = null,
            val disabled: JsonLogicBoolean? = null,
        ) : Parcelable
    }

    /**
     * Dates come with placeholderMonth and a textMonths list of month labels instead of a single
     * placeholder; prefill is a string kept exactly as sent.
     */
    @Parcelize
    data class InputDate(override val name: String, val attributes: InputDate.Attributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(
            val prefill: String? = null,
            val label: String? = null,
            val placeholderMonth: String? = null,
            val textMonths: List<String>? = null,
            val hidden: JsonLogicBoolean? = null,
            val disabled: JsonLogicBoolean? = null,
        ) : Parcelable
    }

    /**
     * The address is prefilled as five separate strings, one per address field, each optional on
     * its own.
     */
    @Parcelize
    data class InputAddress(override val name: String, val attributes: InputAddress.Attributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(
            val prefillAddressStreet1: String? = null,
            val prefillAddressStreet2: String? = null,
            val prefillAddressCity: String? = null,
            val prefillAddressSubdivision: String? = null,
            val prefillAddressPostalCode: String? = null,
            val hidden: JsonLogicBoolean? = null,
            val disabled: JsonLogicBoolean? = null,
        ) : Parcelable
    }

    /**
     * allowedIdTypes lists the country and id type pairs offered. The two hide flags are plain
     * Booleans that stay null when absent.
     */
    @Parcelize
    data class InputInternationalDb(override val name: String, val attributes: InputInternationalDb.Attributes? = null, val styles: InputTextBasedComponentStyle? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(
            val prefillIdbCountry: String? = null,
            val prefillIdbType: String? = null,
            val prefillIdbValue: String? = null,
            val label: String? = null,
            val hidden: JsonLogicBoolean? = null,
            val disabled: JsonLogicBoolean? = null,
            val allowedIdTypes: List<AllowedIdType>? = null,
            val hideCountryIfPrefilled: Boolean? = null,
            val hideTypeIfPrefilled: Boolean? = null,
        ) : Parcelable

        /** An id type the user may enter, in its country. */
        @Parcelize
        data class AllowedIdType(val countryCode: String?, val countryName: String?, val idType: String?, val name: String?) : Parcelable
    }

    /**
     * Its styles mix text, fill and border entries; each is optional, and a missing one stays
     * null.
     */
    @Parcelize
    data class ESignature(override val name: String, val attributes: ESignature.Attributes? = null, val styles: ESignature.Styles? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(
            val label: String? = null,
            val hidden: JsonLogicBoolean? = null,
            val disabled: JsonLogicBoolean? = null,
        ) : Parcelable

        @Parcelize
        data class Styles(
            val text: AttributeStyles.ESignatureBaseTextStyle? = null,
            val textColor: AttributeStyles.ESignatureTextColorStyle? = null,
            val fillColor: AttributeStyles.ESignatureFillColorStyle? = null,
            val borderColor: AttributeStyles.ESignatureBorderColorStyle? = null,
            val borderRadius: AttributeStyles.ESignatureBorderRadiusStyle? = null,
            val borderWidth: AttributeStyles.ESignatureBorderWidthStyle? = null,
        ) : Parcelable
    }

    /**
     * Reuses StackAttributes; its styles carry nested date-input and primary-button style records.
     */
    @Parcelize
    data class GovernmentIdNfcScan(override val name: String, val attributes: StackAttributes? = null, val styles: GovernmentIdNfcScan.Styles? = null) : UiComponentConfig() {
        @Parcelize
        data class Styles(
            val dateStyles: AttributeStyles.GovernmentIdNfcScanInputDateStyles? = null,
            val primaryButton: AttributeStyles.GovernmentIdNfcScanPrimaryButtonStylesContainer? = null,
        ) : Parcelable
    }

    /**
     * Reuses StackAttributes for its attributes and the local image style record for its styles.
     */
    @Parcelize
    data class CombinedStepImagePreview(override val name: String, val attributes: StackAttributes? = null, val styles: LocalImageComponentStyle? = null) : UiComponentConfig()

    /**
     * Nests a full step: attributes.pages.ctaCard.uiStep.config.components is again a list of
     * components read through Adapter. A sheet can therefore contain any component, including
     * another sheet.
     */
    @Parcelize
    data class CreatePersonaSheet(override val name: String, val attributes: CreatePersonaSheet.Attributes? = null) : UiComponentConfig() {
        @Parcelize
        data class Attributes(
            val url: String? = null,
            val autoCompleteOnDismiss: Boolean? = null,
            val pages: Pages? = null,
        ) : Parcelable

        @Parcelize
        data class Pages(val ctaCard: CardCtaPage? = null) : Parcelable

        /**
         * uiStep is non-null, and so is the config inside it, so a ctaCard that is present must
         * carry both.
         */
        @Parcelize
        data class CardCtaPage(val uiStep: UiStep) : Parcelable

        @Parcelize
        data class UiStep(val config: UiStepConfig, val styles: StepStyles.UiStepStyle? = null) : Parcelable

        @Parcelize
        data class UiStepConfig(val components: List<UiComponentConfig>? = null) : Parcelable
    }

    /**
     * One object stands for every unreadable type. It therefore keeps none of the JSON it
     * replaced, and Adapter writes it back as JSON null.
     */
    @Parcelize
    data object Unknown : UiComponentConfig() {
        override val name: String get() = ""
    }

    /** Reads and writes a component by its "type"; every other key goes to the subclass's adapter. */
    class Adapter(private val moshi: Moshi) : JsonAdapter<UiComponentConfig>() {
        /**
         * Reads in two passes over the same object: a peek to find the type, then the concrete
         * class's adapter on the real reader.
         */
        override fun fromJson(reader: JsonReader): UiComponentConfig? {
            // nextNull consumes the null token and returns null, so the enclosing reader moves on
            // correctly.
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
            // peekJson gives an independent reader over the same input. Scanning it leaves reader
            // at the start of the object for the subclass adapter.
            val peek = reader.peekJson()
            var type: String? = null
            // beginObject throws when the component is not a JSON object, for example a bare
            // string.
            peek.beginObject()
            while (peek.hasNext()) {
                // Only top-level keys are checked, and nested values are skipped whole. If "type"
                // repeats, the last one wins. nextString also accepts a number, turning 5 into
                // "5", which matches no key.
                if (peek.nextName() == "type") type = peek.nextString() else peek.skipValue()
            }
            // A missing "type" leaves null, which TYPES has no key for. A name such as "map_view"
            // also finds nothing, and both cases go to Unknown.
            val cls = TYPES[type]
            if (cls == null) {
                // The original object must be consumed here; otherwise the enclosing array or
                // object would resume in the middle of this component and fail.
                reader.skipValue()
                return Unknown
            }
            // The concrete class's adapter reads the whole object, "type" included. FACTORY
            // matches only UiComponentConfig itself, so this call does not loop back into Adapter
            // for the same object.
            return moshi.adapter(cls).fromJson(reader)
        }

        /**
         * Writes the component as one JSON object whose first key is "type", followed by the
         * component's own fields.
         */
        @Suppress("UNCHECKED_CAST")
        override fun toJson(writer: JsonWriter, value: UiComponentConfig?) {
            // Because Unknown has no type name, it comes back as null rather than as the JSON it
            // replaced.
            if (value == null || value == Unknown) {
                writer.nullValue()
                return
            }
            // Reverse lookup by exact class. A subclass missing from TYPES makes first throw
            // NoSuchElementException, so every new component class must be added to TYPES to be
            // written, and to be read at all.
            val type = TYPES.entries.first { it.value == value.javaClass }.key
            // Turns the component into a Map of its own fields using the concrete class's adapter.
            // The cast relies on that adapter producing a JSON object.
            val json = moshi.adapter(value.javaClass as Class<UiComponentConfig>).toJsonValue(value) as Map<String, Any?>
            // Map plus keeps the left map's keys first, so "type" leads. For example,
            // ActionButton(name = "ok") is written as {"type":"action_button","name":"ok",...}. A
            // "type" key from the component's own fields would replace the value but keep it in
            // the first position.
            moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                .toJson(writer, mapOf("type" to type) + json)
        }
    }

    companion object {
        /** The server's type names. */
        @JvmField
        val TYPES: Map<String, Class<out UiComponentConfig>> = mapOf(
            "action_button" to ActionButton::class.java, "cancel_button" to CancelButton::class.java,
            "combined_step_button" to CombinedStepButton::class.java, "complete_button" to CompleteButton::class.java,
            "submit_button" to SubmitButton::class.java, "verify_persona_button" to VerifyPersonaButton::class.java,
            "title" to Title::class.java, "text" to Text::class.java, "privacy_policy" to PrivacyPolicy::class.java,
            "branding" to Branding::class.java, "spacer" to Spacer::class.java, "remote_image" to RemoteImage::class.java,
            "local_image" to LocalImage::class.java, "qr_code" to QRCode::class.java,
            "horizontal_stack" to HorizontalStack::class.java, "clickable_stack" to ClickableStack::class.java,
            "footer" to Footer::class.java, "input_text" to InputText::class.java, "input_textarea" to InputTextArea::class.java,
            "input_masked_text" to InputMaskedText::class.java, "input_phone_number" to InputPhoneNumber::class.java,
            "input_radio_group" to InputRadioGroup::class.java, "input_select" to InputSelect::class.java,
            "input_multi_select" to InputMultiSelect::class.java, "input_checkbox_group" to InputCheckboxGroup::class.java,
            "input_checkbox" to InputCheckbox::class.java, "input_number" to InputNumber::class.java,
            "input_currency" to InputCurrency::class.java, "input_confirmation_code" to InputConfirmationCode::class.java,
            "input_date" to InputDate::class.java, "input_address" to InputAddress::class.java,
            "input_international_db" to InputInternationalDb::class.java, "esignature" to ESignature::class.java,
            "government_id_nfc_scan" to GovernmentIdNfcScan::class.java,
            "combined_step_image_preview" to CombinedStepImagePreview::class.java,
            "create_persona_sheet" to CreatePersonaSheet::class.java,
        )

        /** Moshi.Builder().add(UiComponentConfig.FACTORY) reads a component by its type. */
        @JvmField
        val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type: Type, _, moshi ->
            if (Types.getRawType(type) == UiComponentConfig::class.java) Adapter(moshi).nullSafe() else null
        }
    }
}
