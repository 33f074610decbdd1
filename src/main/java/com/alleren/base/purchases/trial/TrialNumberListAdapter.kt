/*
 * Shows available trial numbers as rows with a country flag, a formatted number and its type name,
 * and passes a tapped number to the injected handler. setData replaces the whole list and redraws
 * it, and each view holder gets a lambda that sends clicks through onSelected to the handler.
 */
package com.alleren.base.purchases.trial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alleren.base.core.util.IconResolver
import com.alleren.base.repository.AvailableTrialNumber
import app.databinding.ReplyItemBinding
import com.alleren.base.core.util.PhoneNumberFormatter

class TrialNumberListAdapter(
    private val selectedHandler: TrialNumberSelectedHandler
) : RecyclerView.Adapter<TrialNumberListAdapter.TrialNumberViewHolder>() {
    private val mTrialNumbers = mutableListOf<AvailableTrialNumber>()

    class TrialNumberViewHolder(
        private val binding: ReplyItemBinding,
        private val onSelected: (AvailableTrialNumber) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(trialNumber: AvailableTrialNumber) {
            // The listener is set again on every bind, so a recycled row reports the number it now
            // shows, not the one it showed before.
            itemView.setOnClickListener { onSelected(trialNumber) }
            binding.avatar.setImageResource(
                IconResolver.getFlagResId(itemView.context, trialNumber.countryCode)
            )
            binding.name.text = PhoneNumberFormatter.format(trialNumber.number)
            binding.timestamp.text = trialNumber.numberTypeName
        }
    }

    internal fun onSelected(trialNumber: AvailableTrialNumber) {
        selectedHandler.onTrialNumberSelected(trialNumber)
    }

    override fun getItemCount(): Int = mTrialNumbers.size

    fun setData(trialNumbers: List<AvailableTrialNumber>) {
        mTrialNumbers.clear()
        mTrialNumbers.addAll(trialNumbers)
        // Every row is redrawn because no per-item change is computed, and an empty list leaves
        // the view with no rows.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TrialNumberViewHolder, position: Int) {
        holder.bind(mTrialNumbers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrialNumberViewHolder {
        val binding = ReplyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrialNumberViewHolder(binding) { onSelected(it) }
    }
}
