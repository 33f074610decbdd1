/*
 * Holds one contact's fields as a value whose equality covers all six; toString prints them under
 * the name DeviceContact rather than the class name.
 */
package app.contacts

data class DeviceContactImpl(
    override val contactId: String?,
    override val displayName: String?,
    override val avatarPhotoUrlString: String?,
    override val initials: String,
    override val normalizedName: String,
    override val numberList: List<ContactNumber>,
) : DeviceContact {
    override fun toString(): String =
        "DeviceContact(contactId=$contactId, displayName=$displayName, avatarPhotoUrlString=$avatarPhotoUrlString, initials=$initials, normalizedName=$normalizedName, numberList=$numberList)"
}
