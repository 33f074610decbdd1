/*
 * Formats phone strings for display or storage with libphonenumber. It never throws on bad input:
 * any number that does not parse is returned unchanged. Display formatting adds the country code
 * to national format for country code 1 and uses international format otherwise. formatE164 gives
 * the compact canonical form.
 */
package com.alleren.base.core.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import phone.PhoneNumberHelper

object PhoneNumberFormatter {
    /** The number as formatPhoneNumber gives it; null stays null. */
    @JvmStatic
    fun format(phoneNumber: String?): String? = phoneNumber?.let { formatPhoneNumber(it) }

    /**
     * With no region, only numbers starting with + parse, so "4155552671" comes back as given.
     */
    @JvmStatic
    fun formatPhoneNumber(phoneNumber: String): String =
            formatPhoneNumberForRegion(phoneNumber, null)

    @JvmStatic
    fun formatPhoneNumberForRegion(phoneNumber: String, region: String?): String {
        var phoneNumberFormatted = phoneNumber

        try {
            // Empty strings, short codes and impossible numbers skip parsing and are returned as
            // they are.
            if (phoneNumber.isNotEmpty()
                    && !PhoneNumberHelper.isShortCode(phoneNumber)
                    && PhoneNumberHelper.isPossible(phoneNumber)) {
                val phoneUtil = PhoneNumberUtil.getInstance()
                val phoneNumberParsed = phoneUtil.parse(phoneNumber, region ?: "")
                val countryCode = phoneNumberParsed.countryCode
                // For example, "+14155552671" becomes "+1 (415) 555-2671", while "+442079460958"
                // takes the international form "+44 20 7946 0958".
                phoneNumberFormatted = if (isUsCountryCode(countryCode)) {
                    "+$countryCode " + phoneUtil.format(phoneNumberParsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                } else {
                    phoneUtil.format(phoneNumberParsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                }
            }
        } catch (e: NumberParseException) {
        }

        return phoneNumberFormatted
    }

    /**
     * Unlike formatPhoneNumberForRegion, this skips the short-code and possibility checks. "+1
     * 415-555-2671" becomes "+14155552671", and input without + is returned unchanged.
     */
    @JvmStatic
    fun formatE164(phoneNumber: String): String {
        var phoneNumber = phoneNumber

        try {
            if (phoneNumber.isNotEmpty()) {
                val phoneUtil = PhoneNumberUtil.getInstance()
                val phoneNumberParsed = phoneUtil.parse(phoneNumber, "")
                phoneNumber = phoneUtil.format(phoneNumberParsed, PhoneNumberUtil.PhoneNumberFormat.E164)
            }
        } catch (e: NumberParseException) {
        }

        return phoneNumber
    }

    /** Whether the number parses for the region (a number with a leading + parses for any). */
    @JvmStatic
    fun canFormat(phoneNumber: String, region: String?): Boolean =
            try { PhoneNumberUtil.getInstance().parse(phoneNumber, region ?: ""); true } catch (e: NumberParseException) { false }

    /** Whether the number, read for the region, has country code 1; false when it doesn't parse. */
    @JvmStatic
    fun isUsNumber(phoneNumber: String, region: String?): Boolean =
            try { isUsCountryCode(PhoneNumberUtil.getInstance().parse(phoneNumber, region ?: "").countryCode) } catch (e: NumberParseException) { false }

    /**
     * Country code 1 is shared by every North American Numbering Plan country, not only the US.
     */
    private fun isUsCountryCode(countryCode: Int): Boolean =
            countryCode == 1
}
