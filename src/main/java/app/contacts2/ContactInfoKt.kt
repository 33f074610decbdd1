/*
 * Builds the call screen's display data by looking up the call's other number in ContactsManager
 * and merging the found contact with the call's own numbers.
 */
package app.contacts2

import app.calls.CallInfo
import app.calls.CallScreenInfo
import com.alleren.base.repository.contacts.Contact
import com.alleren.base.repository.contacts.ContactsManager

fun CallInfo?.buildContactInfo(
    contactsManager: ContactsManager,
): CallScreenInfo {
    val callInfo = this
    // Lookup a verificationContact
    val otherNumber = callInfo?.otherNumber
    val verificationContact: Contact = contactsManager.findContact(otherNumber)

    return with(verificationContact) {
        CallScreenInfo(
            contactInitial = if (this.id != null) this.initials ?: "" else "",
            avatarUrl = if (this.id != null) this.avatarPhotoUrlString ?: "" else "",
            name = this.name,
            number = callInfo?.number,
            otherNumber = otherNumber,
        )
    }
}
