/*
 * Builds DeviceContact values, either from explicit fields or from a stored ContactRecord.
 * fromRealm copies each field and converts every stored number into a DeviceContactNumber, so the
 * result holds no Realm objects and stays readable after ContactsManager2 closes the Realm
 * instance it was read from.
 */
package app.contacts

/**
 * DeviceContact factory methods and functionality
 */
object DeviceContactMapper {
    @JvmStatic
    fun create(
        contactId: String?,
        displayName: String?,
        avatarPhotoUrlString: String?,
        initials: String,
        normalizedName: String,
        numberList: List<ContactNumber>,
    ): DeviceContact {
        return DeviceContactImpl(
            contactId,
            displayName,
            avatarPhotoUrlString,
            initials,
            normalizedName,
            numberList
        )
    }

    @JvmStatic
    fun createContactNumber(number: String, type: Int): ContactNumber {
        return DeviceContactNumber(number, type)
    }

    fun fromRealm(realmDeviceContact: ContactRecord): DeviceContact {
        return create(realmDeviceContact.contactId,
            realmDeviceContact.displayName,
            realmDeviceContact.avatarPhotoUrlString,
            realmDeviceContact.initials,
            realmDeviceContact.normalizedName,
            realmDeviceContact.numberList.map {
                DeviceContactNumber(
                    it.number,
                    it.type
                )
            }
        )
    }
}
