/*
 * Result of one contact search, ready for the list to display.
 */
package app.player

import app.contactlist.ContactListItem

data class ContactListViewData(
    val contactsWithHeaders: List<ContactListItem>,
    val showFastScroller: Boolean,
    val appliedQuery: String
)
