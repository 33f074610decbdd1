/*
 * Binds a plain contact row that shows the item's label and raw, unformatted phone number, and
 * forwards a tap to the listener.
 */
package com.alleren.base.number.contacts.list

import android.view.View
import android.widget.TextView
import com.alleren.base.R
import app.contactlist.ContactListItem
import phone.PhoneNumberHelper

internal class ContactRowViewHolder(itemView: View) : BaseContactViewHolder(itemView) {
    private val nameView: TextView
    private val numberView: TextView
    override fun bind(contactVO: ContactListItem, listener: OnContactClickListener) {
        nameView.text = contactVO.label
        numberView.text = contactVO.phoneNumber
        itemView.setOnClickListener { view: View -> onItemClicked(contactVO, listener, view) }
    }

    private fun onItemClicked(contact: ContactListItem, listener: OnContactClickListener, view: View) {
        // Taps on rows whose number PhoneNumberHelper rejects are dropped, so the listener only
        // receives items with an accepted number.
        if (PhoneNumberHelper.isValid(contact.phoneNumber)) {
            listener.onContactClicked(contact)
        }
    }

    /**
     * Runs after the property declarations and assigns both text views before any bind call.
     */
    init {
        nameView = itemView.findViewById<TextView>(R.id.contact_name)!!
        numberView = itemView.findViewById<TextView>(R.id.contact_number)!!
    }
}
