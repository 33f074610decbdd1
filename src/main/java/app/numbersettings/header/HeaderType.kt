/*
 * Names the four header layouts a phone number can get, and classify picks one from the number's
 * flags.
 */
package app.numbersettings.header

import com.alleren.base.repository.database.entities.PhoneNumber

enum class HeaderType {
    UNLIMITED_SUBSCRIPTION,
    UNLIMITED_PREPAID,
    PREPAID,
    PAY_AS_YOU_GO;

    companion object {
        /**
         * Branch order matters: the unlimited checks come first, so an unlimited on-demand number
         * is never PAY_AS_YOU_GO, and anything not matched is PREPAID.
         */
        fun classify(phoneNumber: PhoneNumber): HeaderType = when {
            phoneNumber.isSubscription && phoneNumber.isUnlimited -> UNLIMITED_SUBSCRIPTION
            !phoneNumber.isSubscription && phoneNumber.isUnlimited -> UNLIMITED_PREPAID
            phoneNumber.isOnDemand -> PAY_AS_YOU_GO
            else -> PREPAID
        }
    }
}
