/*
 * Tests how ContactsManager merges the device address book with the app's own contacts.
 * DeviceAddressBook is registered under ContactsContract.AUTHORITY and READ_CONTACTS is granted,
 * so the manager reads Ann Young from it. Bob, the app's contact, is written to the database with
 * one number shared with Ann and one of his own. The manager fills deviceContacts in the
 * background, so the test idles the main looper until the list is non-empty. Lookups then show
 * that the device contact wins on the shared number and Bob answers for his own. Unknown numbers
 * get type NONE, and one number is expected to be named Alleren.
 */
package com.alleren.base.repository.contacts

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.ContactsDBTransaction
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.AddressBookContact
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import dispatchers.DispatchersProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.ResourceProvider

@RunWith(RobolectricTestRunner::class)
class ContactsManagerTest {

    /** The device's address book: Ann Young with two phone rows, one of them typed locally. */
    class DeviceAddressBook : ContentProvider() {
        override fun onCreate() = true
        /**
         * Phone CONTENT_URI gets two phone rows of contact 7, and any other URI gets one row of
         * id, first and last name. Values are placed by position into the caller's projection, so
         * a projection with a different column count makes addRow throw.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            if (uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI) {
                // The first row is typed locally as (650) 253-0000; the test expects it normalized
                // to +16502530000.
                cursor.addRow(arrayOf("7", "Ann Young", null, "(650) 253-0000", 2, "com.google"))
                cursor.addRow(arrayOf("7", "Ann Young", null, "+16502530001", 1, "com.google"))
            } else {
                cursor.addRow(arrayOf("7", "Ann", "Young"))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun deviceContactsComeFromTheProviderAndWinOverTheAppsContactsByNumber() {
        val app = RuntimeEnvironment.getApplication() as AllerenApp
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(DeviceAddressBook::class.java, ContactsContract.AUTHORITY)
        // A fresh session over the same encrypted database name the backend fixture uses, keyed
        // through the settings preferences.
        val session = DaoMaster(DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"),
            app.getSharedPreferences("settings", Context.MODE_PRIVATE))).newSession()
        val contactsDb = ContactsDBTransaction(session)
        contactsDb.updateTempContact(AddressBookContact("c1", "acc-1", mutableListOf("+16502530001", "+16502530002"),
            "Bob", null, null, null, false, "Bob", null), null, false)

        val manager = ContactsManager(contactsDb, NumbersDBTransaction(session, NumbersDBNotifier(DispatchersProvider())),
            SpecialContactsProvider(ResourceProvider(app)))
        // Polls up to 200 times, sleeping 20 ms while the list is still empty, so it waits at most
        // about 4 s.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (manager.deviceContacts.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }

        // one device contact: its two phone rows merged, the typed number normalized to E.164
        val device = manager.deviceContacts.single()
        // Both phone rows of contact 7 end up in one contact, in row order.
        assertEquals(listOf("+16502530000", "+16502530001"), device.numberList.map { it.number })
        // AY comes from Ann Young's first and last name.
        assertEquals("AY", device.initials)
        // a number on both the device and the app's contact: the device contact wins
        val shared = manager.findContact("+16502530001")
        // +16502530001 belongs to both Ann and Bob; the device contact, id 7, is the one returned.
        assertEquals(Contact.CONTACT_TYPE_PHONE to "Ann Young", shared.type to shared.name)
        assertEquals("7", shared.id)
        // the app's contact answers for its other number
        val appOnly = manager.findContact("+16502530002")
        // +16502530002 is only Bob's, so the app's contact answers for it.
        assertEquals(Contact.CONTACT_TYPE_ALLEREN to "Bob", appOnly.type to appOnly.name)
        assertEquals(Contact.CONTACT_TYPE_NONE, manager.findContact("+16502539999").type)
        // +12025550147 is in neither the provider nor Bob's record, yet it is expected to be named
        // Alleren.
        assertEquals("Alleren", manager.findContact("+12025550147").name)
    }
}
