/*
 * Shows the prepaid header by inflating NumberSettingsBinding2 into itself and passing the state,
 * the number and a new action handler to it on each bind.
 */
package app.numbersettings.header

import android.content.Context
import android.view.LayoutInflater
import app.databinding.NumberSettingsBinding2
import com.alleren.base.repository.database.entities.PhoneNumber

class PrepaidHeaderView(context: Context) : HeaderView(context) {
    val binding = NumberSettingsBinding2.inflate(LayoutInflater.from(context),this,true)

    override fun bind(
        headerViewObject: HeaderViewObject,
        phoneNumber: PhoneNumber,
        numberSettingsHeaderActions: HeaderActions
    ) {
        binding.setState(headerViewObject)
        binding.setPhoneNumber(phoneNumber)
        // The handler wraps this call's view object, so rebinding with new state also refreshes
        // the button checks.
        binding.setListener(HeaderActionHandler(headerViewObject,phoneNumber,numberSettingsHeaderActions))
    }


}
