package app.contacts

/**
 * A contact read from the device's address book.
 */
interface DeviceContact {
    val contactId: String?
    val displayName: String?
    val avatarPhotoUrlString: String?
    val initials: String
    val normalizedName: String
    val numberList: List<ContactNumber>
}
