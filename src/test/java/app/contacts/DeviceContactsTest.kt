/*
 * Follows one contact from the device's contacts provider, through the read-contacts grant, into
 * the phone list of the contacts view model. The contact is expected there with its number in
 * E.164 form. The order is: register the provider, insert the row, grant the permission, notify
 * the contacts manager of the grant, and only then build the view model that searches.
 */
package app.contacts

import android.Manifest
import android.content.ContentValues
import android.os.Looper
import android.provider.ContactsContract
import app.player.ContactKind
import app.player.ContactsRepository
import app.player.NumberContactsViewModel
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.ContactsDBTransaction
import dispatchers.DispatchersProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceContactsProvider

/** The device's contacts, as the contacts screen's phone list shows them once the user let the app read them. */
@RunWith(RobolectricTestRunner::class)
class DeviceContactsTest {
    private val app = RuntimeEnvironment.getApplication() as AllerenApp

    /**
     * Starts a phone search with an empty query, then polls up to 300 times, draining the main
     * looper and sleeping 20 ms between tries (about six seconds). It returns the first non-empty
     * list of non-header rows as "name number", or an empty list if none appears.
     */
    private fun NumberContactsViewModel.phoneList(): List<String> {
        search("", ContactKind.PHONE, true)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            phoneResults.value?.contactsWithHeaders?.filter { !it.isHeader }?.takeIf { it.isNotEmpty() }
                ?.let { rows -> return rows.map { "${it.displayName} ${it.number}" } }
            Thread.sleep(20)
        }
        return emptyList()
    }

    @Test
    fun aContactAddedOnTheDeviceShowsInThePhoneList() {
        // Registers DeviceContactsProvider under ContactsContract.AUTHORITY, so the app's content
        // resolver sends the insert below and later contacts queries to it.
        Robolectric.setupContentProvider(DeviceContactsProvider::class.java, ContactsContract.AUTHORITY)
        app.contentResolver.insert(ContactsContract.Contacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Contacts.DISPLAY_NAME, "Dora Diaz")
            put(ContactsContract.CommonDataKinds.Phone.NUMBER, "(312) 555-0177")
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // the contacts screen hands the user's grant on (onContactsGranted), and the device's contacts are read
        ContactsManager2.singleton.onGrantedReadContactsPermission(app)
        val viewModel = NumberContactsViewModel(ContactsRepository(ContactsDBTransaction(app.daoSession)), DispatchersProvider())
        var shown = emptyList<String>()
        // A search that settles with no rows gives an empty list, so the whole search is repeated,
        // up to 20 times, until the contact shows.
        for (i in 0 until 20) {
            shown = viewModel.phoneList()
            if (shown.isNotEmpty()) break
        }
        assertEquals(listOf("Dora Diaz +13125550177"), shown)
    }
}
