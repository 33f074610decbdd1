package app.contactlist

import app.player.ContactKind

/**
 * One row of a contact list: a section header (isHeader) or a contact with its numbers. A header
 * shows contactName when given, else name; number is the number the row stands for.
 */
data class ContactListItem(
    val isHeader: Boolean = false,
    val name: String = "",
    val contactName: String? = null,
    val displayName: String = contactName ?: name,
    val number: String = "",
    val numbers: List<String> = if (number.isEmpty()) emptyList() else listOf(number),
    val kind: ContactKind = ContactKind.ALLEREN,
    val avatarName: String = displayName,
    val avatarImage: String? = null,
    val isRow: Boolean = false,
) {
    val label: String get() = contactName ?: name
    val phoneNumber: String get() = number
    val value: String get() = number
}
