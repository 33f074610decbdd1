/*
 * Drives ForwardingViewModel directly against a number signed up on the backend: a malformed
 * forward number is refused at once, a valid one is saved on the server, and turning forwarding
 * off clears it again. The same view model and number serve all three saves, so each step starts
 * from the state the step before left.
 */
package com.alleren.base.number.settings

import app.autoreply.ForwardingViewModel
import app.autoreply.NumberEntryStatus
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Call forwarding as NumberCallForwardFragment drives ForwardingViewModel. */
@RunWith(RobolectricTestRunner::class)
class CallForwardingTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun forwardingNumberIsSavedThenCleared() {
        val number = backend.signUpWithNumber()
        val viewModel = ForwardingViewModel(backend.settingsRepository)
        // An empty observer keeps the save result observed for the whole test, so its value can be
        // read after every save.
        viewModel.getSaveResult().observeForever { }
        viewModel.setPhoneNumber(number)

        viewModel.setForwardingEnabled(true)
        viewModel.setForwardNumber("12")
        viewModel.save()
        // This is read right after save() with no wait, so "12" has to be judged invalid before
        // save() returns.
        assertEquals(NumberEntryStatus.INVALID_NUMBER, viewModel.getSaveResult().value!!.state)

        viewModel.setForwardNumber("+1 415 555 0199")
        viewModel.save()
        waitFor { viewModel.getSaveResult().value!!.state == NumberEntryStatus.SUCCESS }
        assertEquals("+1 415 555 0199", backend.numberOnServer(number.id).forwardTo)

        viewModel.setForwardingEnabled(false)
        viewModel.save()
        // The state is still SUCCESS from the save before, so the wait also checks the server;
        // otherwise it could pass before the clear lands. Null and "" both count as cleared here
        // and in the assertion below.
        waitFor { viewModel.getSaveResult().value!!.state == NumberEntryStatus.SUCCESS && backend.numberOnServer(number.id).forwardTo.isNullOrEmpty() }
        assertEquals("", backend.numberOnServer(number.id).forwardTo ?: "")
    }
}
