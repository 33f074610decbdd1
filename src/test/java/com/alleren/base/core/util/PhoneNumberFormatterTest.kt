/*
 * Checks PhoneNumberFormatter's four entry points: display formatting, E.164 normalising, whether
 * a number parses, and the US check. A +1 number shows in national form behind +1, and other
 * countries show in international form. Short codes, text that does not parse and null come back
 * unchanged. E.164 output needs a leading plus, and a national number parses only when a region is
 * given, where US means country code one.
 */
package com.alleren.base.core.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PhoneNumberFormatterTest {
    @Test
    fun usNumbersGetPlusOneAndNationalFormOthersInternational() {
        assertEquals("+1 (415) 555-0100", PhoneNumberFormatter.format("+14155550100"))
        assertEquals("+44 20 7946 0958", PhoneNumberFormatter.format("+442079460958"))
    }

    @Test
    fun shortCodesUnparsableAndNullStayAsGiven() {
        assertEquals("611", PhoneNumberFormatter.format("611"))
        assertEquals("hello", PhoneNumberFormatter.format("hello"))
        assertNull(PhoneNumberFormatter.format(null))
    }

    @Test
    fun e164NeedsLeadingPlus() {
        assertEquals("+14155550100", PhoneNumberFormatter.formatE164("+1 415-555-0100"))
        // Without a plus the input is not reformatted, even though the digits match the line
        // above.
        assertEquals("415-555-0100", PhoneNumberFormatter.formatE164("415-555-0100"))
    }

    @Test
    fun nationalNumbersParseOnlyWithARegionAndUsMeansCountryCodeOne() {
        assertEquals(true, PhoneNumberFormatter.canFormat("4155550100", "US"))
        assertEquals(false, PhoneNumberFormatter.canFormat("4155550100", null))
        assertEquals(true, PhoneNumberFormatter.isUsNumber("4155550100", "US"))
        assertEquals(false, PhoneNumberFormatter.isUsNumber("+442079460958", "US"))
        assertEquals(false, PhoneNumberFormatter.isUsNumber("4155550100", null))
    }
}
