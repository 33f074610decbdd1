package contacts

/**
 * What a contact list row shows of a contact, whether it comes from the device or from the app's
 * own address book.
 */
interface ContactInfo {
    val avatarPhotoUrlString: String?
    val displayName: String?
    val initials: String?
    val normalizedName: String
}
