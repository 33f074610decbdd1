/*
 * Fills one list row with a number's icon, package name, name and formatted number, and reports
 * taps by id to the listener shared by the adapter.
 */
package app.numberselector

import androidx.recyclerview.widget.RecyclerView

import com.alleren.base.home.numberselector.PhoneNumberViewObject

import app.databinding.ThreadRowBinding

import com.alleren.base.core.util.PhoneNumberFormatter

class PhoneNumberViewHolder(
    private val binding: ThreadRowBinding,
    private val listener: UnlimitedSubscriptionHeaderView
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(phoneNumberViewObject: PhoneNumberViewObject) {
        binding.icon.setImageResource(phoneNumberViewObject.phoneIconResource)
        binding.detail.text = phoneNumberViewObject.packageName
        binding.title.text = phoneNumberViewObject.phoneName
        binding.subtitle.text = PhoneNumberFormatter.format(phoneNumberViewObject.phoneNumber)
        // The click listener is replaced on each bind, so a recycled row reports the id of the
        // entry it shows now.
        itemView.setOnClickListener { listener.onNumberSelected(phoneNumberViewObject.phoneId) }
    }
}
