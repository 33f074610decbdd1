package app.contacts

import b8.d_2
import b8.e_2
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

        if (trimmedNumber.N("00")) {
            numberString = "00".toRegex().f(trimmedNumber, "+")
        } else {
            numberString = trimmedNumber
        }

        // Default region for numbers written without a country code; it is empty for a locale that
        // has no country.
        val countryISO = locale.country

        //call library to get a phone number object from string and country code
        val phoneNumberUtil = e_2.s()
        // A d_2 from either parse skips straight to the last attempt below.
        try {
            val phoneNumber = phoneNumberUtil.V(numberString, countryISO)
            //check if number is valid once parsed
            if (phoneNumberUtil.I(phoneNumber)) {
                //format as e164
                return phoneNumberUtil.m(phoneNumber, e_2.a_2.E164)
            }
            //tried to use local number, if didnt work then try as given number, plus means global
            val phoneNumber2 = phoneNumberUtil.V("+$numberString", countryISO)
            if (phoneNumberUtil.I(phoneNumber2)) {
                return phoneNumberUtil.m(phoneNumber2, e_2.a_2.E164)
            }
        } catch (e: d_2) {
        }
        //last attempt: the original number with a leading plus
        var normalized = number
        try {
            val phoneNumber3 = phoneNumberUtil.V("+$number", countryISO)
            if (phoneNumberUtil.I(phoneNumber3)) {
                normalized = phoneNumberUtil.m(phoneNumber3, e_2.a_2.E164)
            }
        } catch (f: d_2) {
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
