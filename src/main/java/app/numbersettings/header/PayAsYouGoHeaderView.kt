/*
 * Shows the account balance header for pay-as-you-go numbers. It inflates BalanceHeaderBinding
 * into itself and hands each bind's state to it.
 */
package app.numbersettings.header

import android.content.Context
import android.view.LayoutInflater
import app.databinding.BalanceHeaderBinding
import com.alleren.base.repository.database.entities.PhoneNumber

class PayAsYouGoHeaderView (context: Context) : HeaderView(context) {

    val binding = BalanceHeaderBinding.inflate(LayoutInflater.from(context),this,true)

    override fun bind(
        headerViewObject: HeaderViewObject,
        phoneNumber: PhoneNumber,
        numberSettingsHeaderActions: HeaderActions
    ) {
        // Each bind creates a fresh HeaderActionHandler, so its checks reflect the view object
        // passed in this call.
        binding.setStateModel(headerViewObject)
        binding.setPhoneNumber(phoneNumber)
        binding.setBalance(HeaderActionHandler(headerViewObject,phoneNumber,numberSettingsHeaderActions))
    }
}
