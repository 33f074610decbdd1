/*
 * Shared base for contact list row holders: each subclass binds one ContactListItem and reports
 * taps through OnContactClickListener.
 */
package com.alleren.base.number.contacts.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contactlist.ContactListItem

sealed class BaseContactViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    interface OnContactClickListener {
        fun onContactClicked(contact: ContactListItem)
    }

    abstract fun bind(contactVO: ContactListItem, listener: OnContactClickListener)
}
