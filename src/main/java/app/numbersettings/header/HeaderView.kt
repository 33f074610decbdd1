/*
 * Base for header layouts: each subclass inflates its own binding and fills it in bind from the
 * view object, the number and the host's callbacks.
 */
package app.numbersettings.header

import android.content.Context
import android.widget.FrameLayout
import com.alleren.base.repository.database.entities.PhoneNumber

abstract class HeaderView(context: Context) : FrameLayout(context) {
    abstract fun bind(
        headerViewObject: HeaderViewObject,
        phoneNumber: PhoneNumber,
        numberSettingsHeaderActions: HeaderActions
    )

    /**
     * The host screen supplies these callbacks, and HeaderActionHandler forwards each button tap
     * to one of them together with the bound number.
     */
    interface HeaderActions {
        fun onRestore(phoneNumber: PhoneNumber)
        fun onReactivate(phoneNumber: PhoneNumber)
        fun onCancel(phoneNumber: PhoneNumber)
        fun onPrimaryAction(phoneNumber: PhoneNumber)
        fun onUpgrade(phoneNumber: PhoneNumber)
    }
}
