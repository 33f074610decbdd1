/*
 * Exposes a number's header state as yes/no checks and forwards button taps to the host's
 * HeaderActions, always passing the PhoneNumber it was built with. The checks read only the
 * HeaderViewObject's status and header type, while restoreFee reads the number directly. Each
 * header view builds one of these in bind and hands it to its data binding.
 */
package app.numbersettings.header

import app.numbersettings.header.HeaderType.UNLIMITED_SUBSCRIPTION
import app.numbersettings.header.HeaderViewObject.NumberStatus.EXPIRED
import app.numbersettings.header.HeaderViewObject.NumberStatus.NORMAL
import app.numbersettings.header.HeaderViewObject.NumberStatus.RESTORABLE_NO_FEE
import app.numbersettings.header.HeaderViewObject.NumberStatus.RESTORABLE_WITH_FEE
import com.alleren.base.repository.database.entities.PhoneNumber

class HeaderActionHandler(
    private val headerVO: HeaderViewObject,
    private val phoneNumber: PhoneNumber,
    private val numberSettingsHeaderActions: HeaderView.HeaderActions
) {
    fun onPrimaryAction() {
        numberSettingsHeaderActions.onPrimaryAction(phoneNumber)
    }

    val restoreFee: Double
        get() = phoneNumber.restoreFee

    /**
     * For a NORMAL number, top-up and subscription cancel exclude each other: unlimited
     * subscriptions can cancel, and every other type can top up.
     */
    val canTopUp: Boolean
        get() = headerVO.numberStatus == NORMAL && headerVO.settingsHeaderType != UNLIMITED_SUBSCRIPTION

    fun canCancelSubscription(): Boolean =
        headerVO.settingsHeaderType == UNLIMITED_SUBSCRIPTION && headerVO.numberStatus == NORMAL

    fun isExpired(): Boolean = headerVO.numberStatus == EXPIRED

    fun canRestoreWithFee(): Boolean = headerVO.numberStatus == RESTORABLE_WITH_FEE

    fun canRestoreNoFee(): Boolean = headerVO.numberStatus == RESTORABLE_NO_FEE

    fun onRestore() {
        numberSettingsHeaderActions.onRestore(phoneNumber)
    }

    fun onCancel() {
        numberSettingsHeaderActions.onCancel(phoneNumber)
    }

    fun onUpgrade() {
        numberSettingsHeaderActions.onUpgrade(phoneNumber)
    }

    fun onReactivate() {
        numberSettingsHeaderActions.onReactivate(phoneNumber)
    }
}
