package app.list

import android.graphics.drawable.Drawable
import com.alleren.base.repository.database.entities.PhoneNumber

/**
 * One row of a number's or the account's details list (balance, minutes, texts, expiry): a title,
 * a value and an icon, and whether the row is flagged, clickable or selected. The number is null
 * for rows about the account.
 */
abstract class ListItemBase(private val number: PhoneNumber?) {

    open fun getTitle(): String? = null

    open fun getValueText(): String? = null

    open fun getIcon(): Drawable? = null

    open fun getWarningIcon(): Drawable? = null

    open fun getTintColor(): Int? = null

    open fun isUnlimited(): Boolean = false

    open fun needsAttention(): Boolean = false

    /** A row about an expired number can't be acted on. */
    open fun isEnabled(): Boolean = number?.isActive ?: true

    open fun isClickable(): Boolean = isEnabled()

    open fun isSelected(): Boolean = false
}
