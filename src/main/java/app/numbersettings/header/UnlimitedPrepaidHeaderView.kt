/*
 * Shows the header for unlimited prepaid numbers using the phone-number item layout. bind sets the
 * label, the expiry text, the opacity and the action handler directly on the binding.
 */
package app.numbersettings.header

import android.content.Context
import android.view.LayoutInflater
import com.alleren.base.R
import app.databinding.PhoneNumberItemBinding
import com.alleren.base.core.util.ExpiryFormatter
import com.alleren.base.repository.database.entities.PhoneNumber

class UnlimitedPrepaidHeaderView (context: Context) : HeaderView(context) {
    val binding= PhoneNumberItemBinding.inflate(LayoutInflater.from(context),this,true)

    override fun bind(
        headerViewObject: HeaderViewObject,
        phoneNumber: PhoneNumber,
        numberSettingsHeaderActions: HeaderActions
    ) {
        // The label is a fixed resource string and does not depend on the number.
        binding.label.text = resources.getString(R.string.unlimited_prepaid_10_days)
        binding.expiredLabel.text = ExpiryFormatter.getExpiryText(phoneNumber)
        // Expired numbers are drawn at half opacity through the binding's alpha variable, while
        // others are fully opaque.
        binding.alpha = if (phoneNumber.isExpired) 0.5f else 1.0f
        binding.phoneNumber = phoneNumber
        binding.viewModel = HeaderActionHandler(headerViewObject,phoneNumber,numberSettingsHeaderActions)
    }
}
