package app.contacts2

import app.contactlist.ContactListItem
import app.contacts.DeviceContact
import app.player.ContactKind
import com.alleren.base.repository.contacts.Contact
import com.alleren.base.repository.database.entities.AddressBookContact
import contacts.ContactInfo

/** A device or Alleren contact as a row of the contacts list, with all its numbers. */
object ContactItemMapper {
    @JvmStatic
    fun toContactItem(contact: ContactInfo): ContactListItem {
        val (numbers, kind) = when (contact) {
            is DeviceContact -> contact.numberList.map { it.number } to ContactKind.PHONE
            is AddressBookContact -> (contact.numbers ?: emptyList<String>()) + listOfNotNull(contact.pin) to ContactKind.ALLEREN
            else -> emptyList<String>() to ContactKind.ALLEREN
        }
        val name = contact.displayName ?: ""
        return ContactListItem(name = name, number = numbers.firstOrNull() ?: "", numbers = numbers, kind = kind,
            avatarName = contact.initials.orEmpty(), avatarImage = contact.avatarPhotoUrlString)
    }

    /** The tapped row as the recipient of a share: its name, number and picture. */
    @JvmStatic
    fun toShareContact(item: ContactListItem): Contact = Contact().setName(item.displayName)
        .setNumber(item.number, false)
        .setType(if (item.kind == ContactKind.PHONE) Contact.CONTACT_TYPE_PHONE else Contact.CONTACT_TYPE_ALLEREN)
        .setPhoto(item.avatarImage)
}
