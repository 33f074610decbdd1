package app.contacts

import com.alleren.base.repository.database.entities.AddressBookContact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A saved contact keeps its phone numbers (the details screen lists them); only a PIN is taken out as its pin. */
@RunWith(RobolectricTestRunner::class)
class ContactNumbersTest {
    @Test
    fun phoneNumbersStayAndAPinIsTakenOut() {
        val contact = AddressBookContact().apply { numbers = mutableListOf("+13125550177", "48213377", "+14155550199") }
        assertEquals(listOf("+13125550177", "+14155550199"), contact.numbers)
        assertEquals("48213377", contact.pin)

        val plain = AddressBookContact().apply { numbers = mutableListOf("+13125550177") }
        assertEquals(listOf("+13125550177"), plain.numbers)
        assertEquals(null, plain.pin)
    }
}
