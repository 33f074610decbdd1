/*
 * Tests the trial flow's number search. Setting area 415 yields free numbers that all start with
 * +1415, and the success flag turns true. Setting 999 turns it false and leaves an empty list.
 */
package com.alleren.base.purchases.trial

import android.os.Looper
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.settled
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.TrialNumberRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trial flow's search: free numbers of the area code typed; an area code without any shows the empty view. */
@RunWith(RobolectricTestRunner::class)
class TrialNumberSearchTest {
    private val backend = SignedInBackend().apply { signUp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun freeNumbersOfTheAreaCodeAndNoneForAnUnknownOne() {
        val search = TrialNumberViewModel(TrialNumberRepository(backend.api, backend.numbers))
        // An empty observer keeps the flag observed for the whole test, as the screen would.
        search.wasSuccessfulSearch.observeForever { }

        search.setSearchParams("415")
        // Idling the main looper delivers what setSearchParams posted before the result is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle()
        val found = settled(search.resource)
        assertEquals(FetchResource.State.SUCCESS, found.state)
        assertTrue(found.data.isNotEmpty() && found.data.all { it.number.startsWith("+1415") })
        // waitFor just stops after 10 s without failing, so the assertion after it does the real
        // check.
        waitFor { search.wasSuccessfulSearch.value == true }
        assertEquals(true, search.wasSuccessfulSearch.value)

        search.setSearchParams("999")
        waitFor { search.wasSuccessfulSearch.value == false }
        assertEquals(false, search.wasSuccessfulSearch.value)
        assertTrue(search.resource.value!!.data.isEmpty())
    }
}
