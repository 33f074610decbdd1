package app.contacts

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A device contact as stored in the device-contacts Realm: one record per contact id, holding all
 * its numbers; every record of one load carries that load's updatedAt.
 */
open class ContactRecord(
    rawContactId: String? = null,
    override var displayName: String? = null,
    photoUrl: String? = null,
    var accountType: String? = null,
    numbers: RealmList<ContactNumberRecord> = RealmList(),
    var givenName: String? = null,
    var familyName: String? = null,
    var updatedAt: Long = 0,
) : RealmObject(), DeviceContact {
    @PrimaryKey
    override var contactId: String? = rawContactId
    override var avatarPhotoUrlString: String? = photoUrl
    var realmNumberList: RealmList<ContactNumberRecord> = numbers

    override val initials: String get() = ContactUtils.getInitials(givenName, familyName)
    override val normalizedName: String get() = displayName ?: ""
    override val numberList: List<ContactNumber> get() = realmNumberList

    /** Folds in the numbers of another record of the same contact that this one lacks. */
    fun merge(other: ContactRecord) {
        other.realmNumberList.filter { n -> realmNumberList.none { it.number == n.number } }.forEach { realmNumberList.add(it) }
    }

    override fun equals(other: Any?) = other is ContactRecord && other.contactId == contactId

    override fun hashCode() = contactId.hashCode()
}

/** One number of a stored device contact; type is the contacts provider's Phone.TYPE. */
open class ContactNumberRecord(
    override var number: String = "",
    override var type: Int = 0,
    var updatedAt: Long = 0,
) : RealmObject(), ContactNumber
