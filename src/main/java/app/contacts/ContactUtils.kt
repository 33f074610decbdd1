package app.contacts

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Common utility methods for contact formatting:
 * - normalization of phone numbers using a supplied locale
 * - generation of contact initials
 */
object ContactUtils {

    @JvmStatic
    fun normalizePhoneNumber(number: String, locale: Locale): String? {
        // Input of five characters or fewer is rejected with null, e.g. "12345".
        val trimmedNumber = if(number.length > 5) number else return null
        val numberString: String

        if (trimmedNumber.startsWith("00")) {
            numberString = "00".toRegex().replaceFirst(trimmedNumber, "+")
        } else {
            numberString = trimmedNumber
        }

        // Default region for numbers written without a country code; it is empty for a locale that
        // has no country.
        val countryISO = locale.country

        //call library to get a phone number object from string and country code
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        // A NumberParseException from either parse skips straight to the last attempt below.
        try {
            val phoneNumber = phoneNumberUtil.parse(numberString, countryISO)
            //check if number is valid once parsed
            if (phoneNumberUtil.isValidNumber(phoneNumber)) {
                //format as e164
                return phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
            }
            //tried to use local number, if didnt work then try as given number, plus means global
            val phoneNumber2 = phoneNumberUtil.parse("+$numberString", countryISO)
            if (phoneNumberUtil.isValidNumber(phoneNumber2)) {
                return phoneNumberUtil.format(phoneNumber2, PhoneNumberUtil.PhoneNumberFormat.E164)
            }
        } catch (e: NumberParseException) {
        }
        //last attempt: the original number with a leading plus
        var normalized = number
        try {
            val phoneNumber3 = phoneNumberUtil.parse("+$number", countryISO)
            if (phoneNumberUtil.isValidNumber(phoneNumber3)) {
                normalized = phoneNumberUtil.format(phoneNumber3, PhoneNumberUtil.PhoneNumberFormat.E164)
            }
        } catch (f: NumberParseException) {
        }
        // The unmodified input is returned when no attempt gives a valid number, so the result is
        // not always E.164.
        return normalized
    }

    /**
     * Gets single or double letter initials for a contact, depending on the values of the first and
     * last name
     */
    @JvmStatic
    fun getInitials(firstName: String?, lastName: String?): String {
        // A first name is required: (null, "y") gives "", ("x", null) gives "x" and ("xa", "yb")
        // gives "xy".
        return if (!firstName.isNullOrEmpty()) {
            if(!lastName.isNullOrEmpty()) {
                String.format("%s%s", firstName[0], lastName[0])
            } else {
                String.format("%s",firstName[0])
            }
        } else {
            ""
        }
    }

}
