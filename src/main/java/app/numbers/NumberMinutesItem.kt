/*
 * Builds the minutes row for a phone number. The value comes from the number's own minutes, the
 * account balance for on-demand numbers, or minutes shared through the account. The same expiry
 * checks decide whether it needs attention, and it is clickable only when it needs none.
 */
package app.numbers

import android.graphics.drawable.Drawable
import app.list.ListItemBase
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.PhoneNumber

class NumberMinutesItem(
    private val phoneNumber: PhoneNumber,
    private val account: Account?,
) : ListItemBase(phoneNumber) {

    private var selected = false

    /**
     * Order matters: own minutes win over everything, so an on-demand number with 10 own minutes
     * shows "10", not the balance.
     */
    override fun getValueText(): String? {
        if (phoneNumber.minutesLeftNumber > 0) {
            return phoneNumber.minutesLeftNumber.toString()
        }

        if (phoneNumber.isOnDemand()) {
            // A null account prints "null" here.
            return String.format("%.2f", account?.balance)
        }

        if (phoneNumber.isUnlimited()) {
            return null
        }

        // No own minutes, not on-demand or unlimited, and 30 shared minutes on the account gives
        // "30"; a null account or no shared minutes gives "0".
        return if (account != null && phoneNumber.getMinutesLeftAccount(account) > 0) {
            phoneNumber.getMinutesLeftAccount(account).toString()
        } else {
            "0"
        }
    }

    /**
     * Only on-demand numbers get the balance title; every other branch returns the minutes_left
     * text.
     */
    override fun getTitle(): String {
        if (phoneNumber.isOnDemand()) {
            return AllerenApp.J.getString(R.string.balance)
        }

        if (phoneNumber.isUnlimited()) {
            return AllerenApp.J.getString(R.string.minutes_left)
        }

        if (phoneNumber.minutesLeftNumber > 0) {
            return AllerenApp.J.getString(R.string.minutes_left)
        }

        return AllerenApp.J.getString(R.string.minutes_left)
    }

    override fun isUnlimited(): Boolean {
        return phoneNumber.isUnlimited()
    }

    override fun getIcon(): Drawable {
        if (phoneNumber.minutesLeftNumber > 0) {
            return AllerenApp.J.getDrawable(R.drawable.ic_nummber_unlock)!!
        }

        return AllerenApp.J.getDrawable(R.drawable.ic_calendar)!!
    }

    /**
     * Unlimited and active numbers short-circuit to false; after that, soon-expired or any expired
     * number returns true, since the restorable branches are covered by the last plain expiry
     * check.
     */
    override fun needsAttention(): Boolean {
        if (phoneNumber.isUnlimitedAndActive()) {
            return false
        }

        if (phoneNumber.isSoonExpired()) {
            return true
        }

        if (phoneNumber.isExpired() && phoneNumber.isRestorableWithNoFee()) {
            return true
        }

        if (phoneNumber.isExpired() && phoneNumber.isRestorable()) {
            return true
        }

        return if (phoneNumber.isExpired()) {
            true
        } else false
    }

    override fun isClickable(): Boolean {
        // This is the inverse of AccountBalanceItem, which is clickable only when it needs
        // attention.
        return isEnabled() && !needsAttention()
    }

    override fun isSelected(): Boolean {
        return selected
    }
}
