/*
 * Binds one contact row with an avatar, a name and an optional detail line. The avatar view takes
 * the item's avatar name and image, the name goes through ContactTextBinder, and the detail line
 * appears only when the item has a phone number, worded by contact kind. A tap on the row hands
 * the bound item to the listener passed to bind.
 */
package com.alleren.base.number.contacts.list

import android.view.View
import android.widget.TextView
import com.alleren.base.R
import com.alleren.base.widgets.InitialAvatarView
import app.contactlist.ContactListItem
import app.player.ContactKind
import formatting.ContactTextBinder
import com.alleren.base.core.util.PhoneNumberFormatter

internal class AvatarContactViewHolder(itemView: View) : BaseContactViewHolder(itemView) {
    private val avatarView: InitialAvatarView
    private val nameView: TextView
    private val detailView: TextView

    init {
        avatarView = itemView.findViewById<InitialAvatarView>(R.id.avatar_view)!!
        nameView = itemView.findViewById<TextView>(R.id.name)!!
        detailView = itemView.findViewById<TextView>(R.id.phone)!!
    }

    override fun bind(contactVO: ContactListItem, listener: OnContactClickListener) {
        avatarView.setAvatar(contactVO.avatarName, contactVO.avatarImage)
        ContactTextBinder.bind(nameView, contactVO.name)
        // An empty number hides the detail line; both branches set visibility, so a recycled
        // holder never keeps the state from an earlier item.
        if(contactVO.phoneNumber.isNotEmpty()){
            when (contactVO.kind) {
                else -> {
                    detailView.visibility = View.VISIBLE
                    // ALLEREN contacts get the carrier wording and every other kind the dial-pad
                    // wording, both filled with the formatted number.
                    detailView.text = itemView.context.getString(
                        if (contactVO.kind == ContactKind.ALLEREN) R.string.text_alleren_on_carrier else R.string.text_on_dial_pad,
                        PhoneNumberFormatter.format(contactVO.phoneNumber)
                    )
                }
            }
        } else {
            detailView.visibility =  View.GONE
        }
        // The click listener is replaced on each bind, so a tap always reports the item currently
        // bound to this holder.
        itemView.setOnClickListener { v: View -> onItemClicked(listener, contactVO, v) }
    }

    private fun onItemClicked(listener: OnContactClickListener, contact: ContactListItem, view: View) {
        listener.onContactClicked(contact)
    }
}
