/*
 * Shows a list of strings in a RecyclerView using the popup item layout, and reports taps to the
 * listener by adapter position. onCreateViewHolder inflates the row, and onBindViewHolder casts
 * the holder and delegates to bindItem, which sets the text and the click handler.
 */
package com.alleren.base.core.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alleren.base.R
import com.alleren.base.widgets.customFont.CustomFontTextView

class TextItemAdapter(private val items: List<String>, private val itemClickListener: ItemClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    class TextItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes inflation fail right away if the layout lacks either id.
         */
        val container: ConstraintLayout = itemView.findViewById(R.id.balanceItemContainer)!!
        val textView: CustomFontTextView = itemView.findViewById(R.id.textItem)!!
    }


    override fun getItemCount() =
            items.size

    fun bindItem(holder: TextItemViewHolder, position: Int) {
        holder.textView.text = items[position]
        // The position is captured at bind time, so it stays correct only while the list is
        // unchanged or the rows are rebound after a change.
        holder.container.setOnClickListener { itemClickListener.onItemClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        val itemView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.list_item_popup, parent, false)

        return TextItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only TextItemViewHolder instances.
        bindItem(holder as TextItemViewHolder, position)
    }

}
