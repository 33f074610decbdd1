/*
 * Holds a prepaid number's remaining SMS and minutes, the usage percent for its single bar, and
 * whether any allowance remains. create copies these from the number via NumberHeaderUtils, and
 * the defaults give an empty summary for other types.
 */
package app.numbersettings.header

import com.alleren.base.repository.database.entities.PhoneNumber

class PrepaidBalanceInfo(
    val smsLeft: Int = 0,
    val minutesLeft: Int = 0,
    val usagePercent: Double = 0.0,
    val hasRemaining: Boolean = false
) {
    companion object {
        fun create(phoneNumber: PhoneNumber): PrepaidBalanceInfo = PrepaidBalanceInfo(
            phoneNumber.smsLeftForNumber,
            phoneNumber.minutesLeftNumber,
            NumberHeaderUtils.getUsagePercent(phoneNumber),
            NumberHeaderUtils.hasRemainingPrepaid(phoneNumber)
        )
    }
}
