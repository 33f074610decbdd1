package app.contacts

import contacts.ContactInfo

/**
 * A contact read from the device's address book.
 */
interface DeviceContact : ContactInfo {
    val contactId: String?
    override val displayName: String?
    override val avatarPhotoUrlString: String?
    override val initials: String
    override val normalizedName: String
    val numberList: List<ContactNumber>
}
