/*
 * RecyclerView adapter for the contact list with sticky section headers. Each item maps to one of
 * three view types, 0 for a header, 1 for an avatar contact and 2 for a row contact, and
 * onCreateViewHolder inflates the matching layout. Every bind passes the same forwarder, so
 * itemClickListener can be replaced without rebinding. Recycling clears any Glide load on the
 * avatar image.
 */
package com.alleren.base.number.contacts.list

import com.alleren.base.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alleren.base.widgets.InitialAvatarView

import com.jay.widget.StickyHeaders

import app.contactlist.ContactListItem

class ContactListAdapter : RecyclerView.Adapter<BaseContactViewHolder>(), StickyHeaders {

    /**
     * Assigning a new list refreshes every item through notifyDataSetChanged; no diffing is done.
     */
    var data: List<ContactListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * StickyHeaders asks this per position; header items stay pinned at the top while their
     * section scrolls.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return data[position].isHeader
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        val contact = data[position]

        return when {
            // isHeader is checked first, so an item flagged both header and row is a header; an
            // item with neither flag gets the avatar type 1.
            contact.isHeader -> 0
            contact.isRow -> 2
            else -> 1
        }
    }

    fun bindItem(holder: BaseContactViewHolder, index: Int) {
        holder.bind(data[index], itemClickForwarder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseContactViewHolder {
        return when (viewType) {
            0 -> {
                val sectionHeaderView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_section, parent, false)
                SectionHeaderViewHolder(sectionHeaderView)
            }
            1 -> {
                val contactView = LayoutInflater.from(parent.context).inflate(R.layout.contact_list_item_avatar, parent, false)
                AvatarContactViewHolder(contactView)
            }
            else -> {
                val contactView = LayoutInflater.from(parent.context).inflate(R.layout.contact_list_item_row, parent, false)
                ContactRowViewHolder(contactView)
            }
        }
    }

    fun recycleViewHolder(holder: BaseContactViewHolder) {
        // Calls the base adapter's onViewRecycled directly; calling the override here would loop
        // back into this method.
        super.onViewRecycled(holder)

        // R.id.image is the avatar's own picture (InitialAvatarView's RoundedImageView), which Glide loads into
        val avatar: android.widget.ImageView? = holder.itemView.findViewById(R.id.image)
        // Header layouts have no image view, so the lookup returns null and there is nothing to
        // clear.
        if(avatar != null) {
            Glide.with(holder.itemView.context).clear(avatar)
        }
    }


    override fun onBindViewHolder(holder: BaseContactViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewRecycled(holder: BaseContactViewHolder) {
        recycleViewHolder(holder)
    }


    companion object

    var itemClickListener: BaseContactViewHolder.OnContactClickListener? = null

    /**
     * Reads itemClickListener at click time, so clicks are dropped while it is null and a new
     * listener takes effect at once.
     */
    private val itemClickForwarder = object : BaseContactViewHolder.OnContactClickListener {
        override fun onContactClicked(contactVO: ContactListItem) {
            itemClickListener?.onContactClicked(contactVO)
        }
    }
}
