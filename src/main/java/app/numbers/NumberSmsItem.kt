/*
 * Builds the SMS row for a phone number, showing either the number's own count or the count shared
 * through the account. The title follows the same choice, and the expiry checks mirror the minutes
 * row.
 */
package app.numbers

import android.graphics.drawable.Drawable
import app.list.ListItemBase
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.PhoneNumber

class NumberSmsItem(
    private val phoneNumber: PhoneNumber,
    private val account: Account?,
) : ListItemBase(phoneNumber) {

    private var selected = false

    /**
     * This is computed once at construction, so later changes to the phone number do not switch
     * the value or title.
     */
    private val hasSmsLeft = phoneNumber.isUnlimited || phoneNumber.smsLeftForNumber > 0


    /**
     * An unlimited number with no own SMS left still takes this branch and shows "0" rather than
     * the account count.
     */
    override fun getValueText(): String {
        return if (hasSmsLeft) {
            phoneNumber.smsLeftForNumber.toString()
        } else {
            phoneNumber.getSMSLeftForAccount(account).toString()
        }
    }

    override fun getTitle(): String {
        // Uses the same flag as the value, so the title and number always describe the same
        // source.
        val id = if (hasSmsLeft) R.string.sms_count_left else R.string.sms_count_shared
        return AllerenApp.J.getString(id)
    }

    override fun getIcon(): Drawable {
        return AllerenApp.J.getDrawable(R.drawable.ic_material_chat) as Drawable
    }

    override fun isUnlimited(): Boolean {
        return phoneNumber.isUnlimited
    }

    override fun needsAttention(): Boolean {
        // Unlimited and active numbers never need attention; otherwise soon-expired or any expired
        // number does.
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
        return isEnabled() && !needsAttention()
    }

    override fun isSelected(): Boolean {
        return selected
    }
}
