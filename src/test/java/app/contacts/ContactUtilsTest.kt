/*
 * Checks phone number normalization and initials. Five digits give null, and a local number gets
 * the locale's country code. A leading 00 is read as the international prefix, and an unparsable
 * number comes back unchanged. Initials take the first then the last name, and are empty when the
 * first name is null.
 */
package app.contacts

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ContactUtilsTest {
    @Test
    fun shortInputIsRejected() = assertNull(ContactUtils.normalizePhoneNumber("12345", Locale.US))

    @Test
    fun localNumberTakesTheLocaleCountry() =
        assertEquals("+16502530000", ContactUtils.normalizePhoneNumber("(650) 253-0000", Locale.US))

    @Test
    fun leadingDoubleZeroIsTheInternationalPrefix() =
        assertEquals("+442079460958", ContactUtils.normalizePhoneNumber("00442079460958", Locale.US))

    @Test
    fun anInvalidNumberComesBackAsGiven() =
        assertEquals("999999", ContactUtils.normalizePhoneNumber("999999", Locale.US))

    @Test
    fun initialsNeedAFirstName() {
        assertEquals("", ContactUtils.getInitials(null, "Young"))
        assertEquals("A", ContactUtils.getInitials("Ann", null))
        assertEquals("AY", ContactUtils.getInitials("Ann", "Young"))
    }
}
