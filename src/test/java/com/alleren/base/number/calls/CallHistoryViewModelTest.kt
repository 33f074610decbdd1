/*
 * Checks the calls tab's view model against calls placed on the server. Two users from
 * SignedInBackend make calls through the API, then the first user signs in and syncs. A
 * CallHistoryViewModel is built over that session with event and number settings repositories.
 * refreshCalls loads off the main thread, so the test idles the main looper and polls
 * callsLiveDataOf until it has a value, then checks order, grouping and the missed flag.
 */
package com.alleren.base.number.calls

import android.os.Looper
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.events.EventRepository
import com.alleren.base.repository.http.apis.MediaApiService
import com.alleren.base.repository.settings.NumberSettingsRepository
import executors.AppExecutors
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The calls tab's list, from the server's call log as the app's sync stores it. */
@RunWith(RobolectricTestRunner::class)
class CallHistoryViewModelTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun callsFromTheServerLogAreGroupedAndAMissedCallStandsApart() = with(backend) {
        val alice = User("alice@example.org")
        val bob = User("bob@example.org")
        // Alice calls the same number twice, then Bob's call to her goes unanswered
        alice.api.baseApiService.bridgeCall(alice.phoneId, "+14155550170").execute()
        alice.api.baseApiService.bridgeCall(alice.phoneId, "+14155550170").execute()
        bob.api.baseApiService.bridgeCall(bob.phoneId, alice.number).execute()
        // The sync runs after all three calls, so the local store holds each of them.
        alice.signInAndSync()

        val events = EventRepository(dispatchers, accountManager, blocked, session, alice.api)
        val settings = NumberSettingsRepository(AppExecutors(), alice.api,
            FileRepository(service(MediaApiService::class.java), alice.tokens, dispatchers, OkHttpClient.Builder()), session, events,
            blocked, numbers, AccountSubscriptionsDbTransaction(session))
        val viewModel = CallHistoryViewModel(events, session, settings, dispatchers, contacts, blocked)
        // Picks which number's calls load; it must be set before refreshCalls.
        viewModel.phoneNumber = numbers.findById(alice.phoneId)
        viewModel.refreshCalls()
        var calls: List<CallHistoryViewObject>? = null
        // At most 100 rounds of about 50 ms each. If no list arrives, calls stays null and the !!
        // below fails the test.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            calls = viewModel.callsLiveDataOf.value
            if (calls != null) break
            Thread.sleep(50)
        }

        // newest first: Bob's missed call alone, then Alice's two calls to the same number as one row
        assertEquals(2, calls!!.size)
        assertTrue(calls[0].isMissedCall)
        assertEquals(bob.number, calls[0].otherNumber)
        assertFalse(calls[1].isMissedCall)
        assertEquals(Event.Direction.Outgoing, calls[1].direction)
        assertEquals(2, calls[1].groupSize)
    }
}
