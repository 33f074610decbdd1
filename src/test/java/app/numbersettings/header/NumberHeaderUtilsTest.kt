/*
 * Builds phone numbers whose expiry, release and free-restore times are offsets from one captured
 * now. It checks the header status and prepaid usage derived from them.
 */
package app.numbersettings.header

import app.numbersettings.header.HeaderViewObject.NumberStatus
import com.alleren.base.repository.database.entities.PhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Test

/** The number settings header's status and prepaid allowance, as the header shows them. */
class NumberHeaderUtilsTest {
    private val hour = 3_600_000L
    private val now = System.currentTimeMillis()

    /**
     * Offsets are in milliseconds. A negative offset puts the moment in the past, and the zero
     * defaults put it exactly at now.
     */
    private fun number(expiresIn: Long, releasesIn: Long = 0, freeRestoreFor: Long = 0) = PhoneNumber().apply {
        expiresAt = now + expiresIn
        releasesAt = now + releasesIn
        restoreFeeActiveAt = now + freeRestoreFor
    }

    @Test
    fun statusFollowsExpiryThenTheRestoreWindows() {
        // Not yet expired is normal, even with the release time past. Expired before release is
        // restorable: without a fee while the free-restore moment is ahead, with a fee once it has
        // passed. Expired and released is expired.
        assertEquals(NumberStatus.NORMAL, NumberHeaderUtils.getNumberStatus(number(hour, releasesIn = -hour)))
        assertEquals(NumberStatus.RESTORABLE_NO_FEE, NumberHeaderUtils.getNumberStatus(number(-hour, releasesIn = 48 * hour, freeRestoreFor = hour)))
        assertEquals(NumberStatus.RESTORABLE_WITH_FEE, NumberHeaderUtils.getNumberStatus(number(-hour, releasesIn = 48 * hour, freeRestoreFor = -hour)))
        assertEquals(NumberStatus.EXPIRED, NumberHeaderUtils.getNumberStatus(number(-hour, releasesIn = -hour)))
    }

    /** 30 texts of 60 and 5 minutes of 20 left: the smaller share, 25 percent, fills the bar. */
    @Test
    fun usageBarShowsTheSmallerShareLeft() {
        // A balance of 3.0 buys 3.0 / 0.1 = 30 texts and 3.0 / 0.6 = 5 minutes. With that balance
        // left, hasRemainingPrepaid is expected true.
        val prepaid = number(hour).apply { balance = 3.0; priceText = 0.1; priceVoice = 0.6 }
        assertEquals(25.0, NumberHeaderUtils.getUsagePercent(prepaid), 0.001)
        assertEquals(true, NumberHeaderUtils.hasRemainingPrepaid(prepaid))
    }
}
