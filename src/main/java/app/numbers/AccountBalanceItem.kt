/*
 * Builds a list row that shows the account balance with two decimals, without any phone number
 * attached.
 */
package app.numbers

import android.graphics.drawable.Drawable
import app.list.ListItemBase
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.entities.Account

class AccountBalanceItem(private val account: Account?) : ListItemBase(null) {

    private var selected = false

    override fun getValueText(): String {
        // A null account gives a null argument, which the formatter prints as "null"; a balance of
        // 12.5 gives "12.50", using the default locale's decimal separator.
        return String.format("%.2f", account?.balance)
    }

    override fun getTitle(): String {
        return AllerenApp.getInstance().resources.getString(R.string.balance)
    }

    override fun getIcon(): Drawable {
        return AllerenApp.J.getDrawable(R.drawable.ic_calendar)!!
    }

    override fun isClickable(): Boolean {
        // needsAttention is fixed at true, so clickability follows isEnabled alone.
        return isEnabled() && needsAttention()
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun needsAttention(): Boolean {
        return true
    }

}
