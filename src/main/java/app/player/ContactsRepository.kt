/*
 * Loads the two contact sources the search view model reads: device contacts through
 * ContactsManager2 with the application context, and address book contacts from the database
 * transaction.
 */
package app.player

import android.util.Log
import app.contacts.DeviceContact as ContactEntry
import app.contacts.ContactsManager2
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.ContactsDBTransaction
import com.alleren.base.repository.database.entities.AddressBookContact

internal open class ContactsRepository(private val contactsDBTransaction: ContactsDBTransaction) {
    private val logTag = "ContactsRepository"

    open fun getDeviceContacts(): List<ContactEntry> {
        val deviceContacts: List<ContactEntry> =
            ContactsManager2.singleton.getAllContacts(AllerenApp.getContext())
        Log.d(logTag, "provideDeviceContacts deviceContacts size: " + deviceContacts.size)
        return deviceContacts
    }

    /**
     * Returns whatever findAllAlleren yields, with no filtering or sorting here.
     */
    open fun getAllerenContacts(): List<AddressBookContact> = contactsDBTransaction.findAllAlleren()
}
