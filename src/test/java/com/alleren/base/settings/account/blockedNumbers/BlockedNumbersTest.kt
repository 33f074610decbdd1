/*
 * Tests HomePresenter's blocked-number LiveData against the SignedInBackend. The helper after()
 * observes a resource, runs an action, and polls the main looper until a new SUCCESS or ERROR
 * value arrives. block and listed wrap the presenter's block and refresh calls. The first test
 * signs up, blocks two numbers, unblocks one, and checks the local list against the server's. The
 * second does the same without a session and expects an error and an empty list.
 */
package com.alleren.base.settings.account.blockedNumbers

import androidx.lifecycle.LiveData
import android.os.Looper
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presenter.HomePresenter

/** Blocking, listing and unblocking numbers through the blocked-numbers screen's view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BlockedNumbersTest {
    private val backend = SignedInBackend()
    private val api = backend.api
    /**
     * The presenter is built from the backend's settings repository, blocked-number and contact
     * stores, and executors.
     */
    private val viewModel = with(backend) { HomePresenter(settingsRepository, blocked, contacts, executors) }

    @After
    fun stop() = backend.stop()

    /** A signed-in account: its tokens come from the server's sign-up. */
    private fun signIn() = backend.signUp()

    /** What the screen sees after the action, once its request has answered. */
    private fun <T : FetchResource<*>> after(data: LiveData<T>, action: () -> Unit): T {
        // LiveData hands a new observer its current value. Recording that value in before after
        // the first idle keeps a stale answer from being taken as the result. The comparison is by
        // identity (!==), so only a newly emitted object counts.
        var last: T? = null
        data.observeForever { last = it }
        shadowOf(Looper.getMainLooper()).idle()
        val before = last
        action()
        // Polls up to 200 times with a 25 ms sleep, about 5 seconds. Then it returns whatever was
        // last seen, even a loading state; if nothing was ever emitted, last!! throws.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (it !== before && (it.state == FetchResource.State.SUCCESS || it.state == FetchResource.State.ERROR)) return it }
            Thread.sleep(25)
        }
        return last!!
    }

    /**
     * Sorting makes the comparison independent of the order the server or store returns.
     */
    private fun listed(): List<String> =
        after(viewModel.resource) { viewModel.refreshBlockedNumbers() }.data!!.map { it.blockedNumber.number }.sorted()

    private fun block(number: String) = after(viewModel.blockResource) { viewModel.blockNumber(number) }.state

    @Test
    fun blockListAndUnblock() {
        signIn()
        assertEquals(FetchResource.State.SUCCESS, block("+12025550111"))
        assertEquals(FetchResource.State.SUCCESS, block("+12025550122"))
        assertEquals(listOf("+12025550111", "+12025550122"), listed())

        assertEquals(FetchResource.State.SUCCESS, after(viewModel.unblockResource) { viewModel.unblockNumbers(listOf("+12025550111")) }.state)
        assertEquals(listOf("+12025550122"), listed())
        // the server's list agrees
        val remote = api.baseApiService.syncBlockedNumbers().execute().body()!!.data.map { it.number }
        assertEquals(listOf("+12025550122"), remote)
    }

    @Test
    fun blockingWithoutASessionFailsAndListsNothing() {
        // No signIn here, so the request goes without a session and must end in ERROR.
        assertEquals(FetchResource.State.ERROR, block("+12025550133"))
        assertTrue(listed().isEmpty())
    }
}
