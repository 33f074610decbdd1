/*
 * Opens the encrypted contacts database, saves four contacts, and reads the contacts view model's
 * saved-contacts results as text. Headers appear in brackets, and contacts as avatar initials,
 * name and number. Both an empty query and a number query are checked against the same view model.
 */
package app.player

import android.content.Context
import android.os.Looper
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.ContactsDBTransaction
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.entities.AddressBookContact
import dispatchers.DispatchersProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The contacts screen's list: saved contacts under their initials (each row's avatar shows them), and a search by name or number. */
@RunWith(RobolectricTestRunner::class)
class ContactsListTest {
    private val app = RuntimeEnvironment.getApplication() as AllerenApp
    private lateinit var contacts: ContactsDBTransaction

    @Before
    fun openDatabase() {
        // Replaces the app's DAO session with one over the database that
        // DBEncryptionUtil.initialize sets up from the settings preferences. ContactsDBTransaction
        // is then built on that session.
        app.daoSession = DaoMaster(DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"),
            app.getSharedPreferences("settings", Context.MODE_PRIVATE))).newSession()
        contacts = ContactsDBTransaction(app.daoSession)
        // The names cover a lowercase first letter, a name that starts with a digit, and two names
        // under one letter.
        listOf("bea Stone" to "+12125550101", "Al Moss" to "+14155550102", "Ann Lee" to "+13125550103", "4th Street Deli" to "+12125550104")
            .forEach { (name, number) ->
                contacts.save(AddressBookContact().apply { generateId(); this.name = name; numbers = mutableListOf(number) }, false)
            }
    }

    /**
     * Searches the saved-contacts tab and polls the main looper up to 200 times, 20 ms apart. A
     * result counts only once it carries a non-empty applied query, or any result for an empty
     * query, so an earlier list is not taken for this search's. Fails if nothing arrives.
     */
    private fun NumberContactsViewModel.listFor(query: String): List<String> {
        search(query, ContactKind.ALLEREN, true)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            allerenResults.value?.takeIf { it.appliedQuery.isNotEmpty() || query.isEmpty() }?.let { data ->
                return data.contactsWithHeaders.map { if (it.isHeader) "[${it.name}]" else "${it.avatarName} ${it.displayName} ${it.number}" }
            }
            Thread.sleep(20)
        }
        throw AssertionError("no list")
    }

    @Test
    fun contactsShowUnderTheirInitialsAndSearchFindsANumber() {
        val viewModel = NumberContactsViewModel(ContactsRepository(contacts), DispatchersProvider())
        // The digit-led name sits under # and comes first, then the letters. Lowercase "bea" sorts
        // under B with uppercase initials, and within A, Al comes before Ann.
        assertEquals(listOf("[#]", "4D 4th Street Deli +12125550104", "[A]", "AM Al Moss +14155550102", "AL Ann Lee +13125550103",
            "[B]", "BS bea Stone +12125550101"), viewModel.listFor(""))
        // separators typed in a number are dropped
        assertEquals(listOf("[A]", "AM Al Moss +14155550102"), viewModel.listFor("(415) 555"))
    }
}
