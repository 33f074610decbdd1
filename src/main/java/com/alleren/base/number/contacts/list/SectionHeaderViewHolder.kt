package com.alleren.base.number.contacts.list

import android.view.View
import com.alleren.base.widgets.customFont.CustomFontTextView
import app.contactlist.ContactListItem

/**
 * Header row. Its root view must be a CustomFontTextView or the cast in bind throws. A letter
 * header takes no click; the header offering a typed number (it carries the number) opens it.
 */
internal class SectionHeaderViewHolder(itemView: View) : BaseContactViewHolder(itemView) {
    override fun bind(contactVO: ContactListItem, listener: OnContactClickListener) {
        (itemView as CustomFontTextView).text = contactVO.label
        itemView.setOnClickListener(if (contactVO.number.isEmpty()) null else View.OnClickListener { listener.onContactClicked(contactVO) })
    }
}
