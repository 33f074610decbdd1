package phone

import android.net.Uri
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.ShortNumberInfo
import java.util.Locale

/**
 * Checks on phone numbers as the user typed or stored them. A number without a leading + is read in
 * the device's country.
 */
object PhoneNumberHelper {
    private val region: String get() = Locale.getDefault().country

    /** A short code: only digits, at most six of them, such as "611" or "40404". */
    @JvmStatic
    fun isShortCode(number: String): Boolean = number.length in 1..6 && number.all { it.isDigit() }

    /** Has a possible length and form for a phone number. */
    @JvmStatic
    fun isPossible(number: String): Boolean = PhoneNumberUtil.getInstance().isPossibleNumber(number, region)

    /** A number that can be dialled as typed: a short code or a possible phone number. */
    @JvmStatic
    fun isValid(number: String?): Boolean = !number.isNullOrBlank() && (isShortCode(number) || isPossible(number))

    @JvmStatic
    fun isEmergencyNumber(number: String?): Boolean =
        !number.isNullOrBlank() && ShortNumberInfo.getInstance().isEmergencyNumber(number, region)

    /** Short codes are shown as they are, without formatting for a country. */
    @JvmStatic
    fun isOnTune(number: String): Boolean = isShortCode(number)

    /** Emergency numbers and numbers that are not dialable take no text messages. */
    @JvmStatic
    fun isNonTextable(number: String?): Boolean = isEmergencyNumber(number) || !isValid(number)

    @JvmStatic
    fun getTelUri(number: String): Uri = Uri.fromParts("tel", number, null)
}
