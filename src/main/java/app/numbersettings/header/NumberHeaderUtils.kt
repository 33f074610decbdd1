/*
 * Derives prepaid and status facts from a PhoneNumber for the header state: whether prepaid
 * allowance remains, how full the prepaid bar is, and which NumberStatus applies.
 */
package app.numbersettings.header

import app.numbersettings.header.HeaderViewObject.NumberStatus
import com.alleren.base.repository.database.entities.PhoneNumber
import kotlin.math.min

object NumberHeaderUtils {
    @JvmStatic
    fun hasRemainingPrepaid(number: PhoneNumber): Boolean =
        HeaderType.classify(number) == HeaderType.PREPAID &&
            (number.smsLeftForNumber > 0 || number.minutesLeftNumber > 0)

    @JvmStatic
    fun getUsagePercent(number: PhoneNumber): Double {
        // SMS are divided by 60 and minutes by 20. E.g. 30 SMS and 0 minutes give fractions 0.5
        // and 0; the minimum 0 is not positive, so the SMS fraction is used and the result is 50.
        val smsFraction = number.smsLeftForNumber / 60.0
        val minuteFraction = number.minutesLeftNumber / 20.0
        val minFraction = min(smsFraction, minuteFraction)
        // Prefer the smaller positive fraction, falling back to whichever one is positive.
        val usedFraction = if (minFraction > 0) minFraction
        else if (smsFraction > 0) smsFraction
        else minuteFraction
        return min(usedFraction * 100, 100.0)
    }

    @JvmStatic
    fun getNumberStatus(number: PhoneNumber): NumberStatus = when {
        // An unexpired number is NORMAL whatever its restore flags say, and the no-fee restore
        // check comes before the paid restore check.
        !number.isExpired -> NumberStatus.NORMAL
        number.isRestorableWithNoFee -> NumberStatus.RESTORABLE_NO_FEE
        number.isRestorable -> NumberStatus.RESTORABLE_WITH_FEE
        else -> NumberStatus.EXPIRED
    }
}
