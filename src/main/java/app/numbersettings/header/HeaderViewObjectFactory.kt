/*
 * Builds the header state for a phone number. It classifies the number, takes its status from
 * NumberHeaderUtils, and fills in only the balance summaries that the type uses, leaving the
 * others at their empty defaults.
 */
package app.numbersettings.header

import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.database.entities.PhoneNumber

object HeaderViewObjectFactory {
    fun create(phoneNumber: PhoneNumber, accountManager: AccountManager): HeaderViewObject {
        val headerType = HeaderType.classify(phoneNumber)
        return when (headerType) {
            // Only PREPAID reads the prepaid allowance. It also gets account figures, which
            // AccountBalanceInfo enables only once that allowance is used up.
            HeaderType.PREPAID -> HeaderViewObject(
                HeaderType.PREPAID,
                NumberHeaderUtils.getNumberStatus(phoneNumber),
                PrepaidBalanceInfo.create(phoneNumber),
                AccountBalanceInfo.create(phoneNumber, accountManager)
            )
            HeaderType.PAY_AS_YOU_GO -> HeaderViewObject(
                HeaderType.PAY_AS_YOU_GO,
                NumberHeaderUtils.getNumberStatus(phoneNumber),
                PrepaidBalanceInfo(),
                AccountBalanceInfo.create(phoneNumber, accountManager)
            )
            // Both unlimited types carry empty default summaries: zero counts, no bars and enabled
            // false.
            HeaderType.UNLIMITED_SUBSCRIPTION -> HeaderViewObject(
                HeaderType.UNLIMITED_SUBSCRIPTION,
                NumberHeaderUtils.getNumberStatus(phoneNumber),
                PrepaidBalanceInfo(),
                AccountBalanceInfo()
            )
            HeaderType.UNLIMITED_PREPAID -> HeaderViewObject(
                HeaderType.UNLIMITED_PREPAID,
                NumberHeaderUtils.getNumberStatus(phoneNumber),
                PrepaidBalanceInfo(),
                AccountBalanceInfo()
            )
        }
    }
}
