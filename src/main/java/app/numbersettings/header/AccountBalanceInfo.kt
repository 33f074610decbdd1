/*
 * Holds the pay-as-you-go account figures shown in a number's header: the balance, how many texts
 * and voice units it buys, fill values for the balance bars, and whether the section is active.
 * create reads the balance from AccountManager, divides it by the number's per-unit prices, and
 * builds 1, 2, 5 or 10 bars by balance tier, with barFill filling each one.
 */
package app.numbersettings.header

import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.database.entities.PhoneNumber

class AccountBalanceInfo(
    val balance: Double = 0.0,
    val textCount: Int = 0,
    val voiceCount: Int = 0,
    val accountBalanceProgressBars: DoubleArray = DoubleArray(0),
    val enabled: Boolean = false
) {
    companion object {
        fun create(phoneNumber: PhoneNumber, accountManager: AccountManager): AccountBalanceInfo {
            val account = accountManager.account
            val balance = account?.balance ?: 0.0
            // The count is truncated toward zero, and a zero or negative price gives 0 instead of
            // dividing; e.g. balance 5.0 at price 0.4 gives 12.
            val textCount = if (phoneNumber.priceText > 0) (balance / phoneNumber.priceText).toInt() else 0
            val voiceCount = if (phoneNumber.priceVoice > 0) (balance / phoneNumber.priceVoice).toInt() else 0

            // Bar count grows with the balance tier; e.g. balance 15 falls in the 20 tier and
            // gives bars [100, 50], and balance 35 gives [100, 100, 100, 50, 0].
            val bars = when {
                balance <= 10 -> DoubleArray(1) { idx -> barFill(balance, idx + 1) }
                balance <= 20 -> DoubleArray(2) { idx -> barFill(balance, idx + 1) }
                balance <= 50 -> DoubleArray(5) { idx -> barFill(balance, idx + 1) }
                else -> DoubleArray(10) { idx -> barFill(balance, idx + 1) }
            }

            // The section is enabled only when no prepaid allowance remains, the number has not
            // expired and the balance is positive.
            val enabled = !NumberHeaderUtils.hasRemainingPrepaid(phoneNumber) && !phoneNumber.isExpired && balance > 0
            return AccountBalanceInfo(balance, textCount, voiceCount, bars, enabled)
        }

        // Each bar covers 10 units of balance; returns the fill percentage of the given (1-based) bar.
        private fun barFill(balance: Double, index: Int): Double = when {
            index * 10.0 <= balance -> 100.0
            (index - 1) * 10.0 > balance -> 0.0
            else -> (balance - (index - 1) * 10.0) * 10.0
        }
    }
}
