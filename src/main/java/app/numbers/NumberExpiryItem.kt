/*
 * Builds a warning row for a phone number's expiry state. It picks a title from expiry and restore
 * checks, uses a red tint and alert icon, is never clickable and always reports itself selected.
 */
package app.numbers

import android.graphics.drawable.Drawable
import app.list.ListItemBase
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.PhoneNumber

class NumberExpiryItem(private val phoneNumber: PhoneNumber, private val account: Account?) : ListItemBase(phoneNumber) {
    private val selected = true

    /**
     * Checks run in priority order: soon-expired first, then expired with free restore, then
     * expired with a fee, then plain expired; a number that is neither expired nor soon-expired
     * gets no title.
     */
    override fun getTitle(): String? {
        if (phoneNumber.isSoonExpired()) {
            return AllerenApp.J.getString(R.string.expiring)
        }

        if (phoneNumber.isExpired() && phoneNumber.isRestorableWithNoFee()) {
            return AllerenApp.J.getString(R.string.restore_no_fee)
        }

        return if (phoneNumber.isExpired() && phoneNumber.isRestorable()) {
            // A fee of 5 fills the renew_fee format with 5; a fee of zero or less falls back to
            // the free-restore text.
            if (phoneNumber.restoreFee > 0) {
                String.format(AllerenApp.J.getString(R.string.renew_fee), phoneNumber.restoreFee)
            } else {
                AllerenApp.J.getString(R.string.restore_no_fee)!!
            }
        } else if (phoneNumber.isExpired()) {
            AllerenApp.J.getString(R.string.expired)
        } else null
    }

    override fun needsAttention(): Boolean {
        // Because && binds tighter than ||, an expired number always needs attention, while a
        // soon-expired one needs attention only when it is not unlimited.
        return phoneNumber.isExpired() || phoneNumber.isSoonExpired() && !phoneNumber.isUnlimited()
    }

    override fun isClickable(): Boolean {
        return false
    }

    override fun getWarningIcon(): Drawable {
        return AllerenApp.J.getDrawable(R.drawable.ic_alert) as Drawable
    }

    override fun getTintColor(): Int? {
        return AllerenApp.J.resources.getColor(R.color.red_bb1)
    }

    override fun getIcon(): Drawable {
        return AllerenApp.J.getDrawable(R.drawable.ic_task) as Drawable
    }

    override fun isSelected(): Boolean {
        return selected
    }
}
