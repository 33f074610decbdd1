/*
 * Shows a list of phone numbers in a RecyclerView: each row is inflated from ThreadRowBinding,
 * filled by PhoneNumberViewHolder, and passes taps to the listener given to the adapter.
 */
package app.numberselector

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alleren.base.home.numberselector.PhoneNumberViewObject

import app.databinding.ThreadRowBinding

class PhoneNumberAdapter(private val numberSelectorListener: UnlimitedSubscriptionHeaderView) :
    RecyclerView.Adapter<PhoneNumberViewHolder>() {
    private val items = arrayListOf<PhoneNumberViewObject>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneNumberViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ThreadRowBinding.inflate(inflater, parent, false)
        return PhoneNumberViewHolder(binding, numberSelectorListener)
    }

    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the whole list with the given entries and redraws every row, since no per-item
     * change is reported; an empty list clears the view.
     */
    fun setData(phones: List<PhoneNumberViewObject>) {
        items.clear()
        items.addAll(phones)
        notifyDataSetChanged()
    }
}
