package com.alleren.base.number.settings

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The call routing screen's view model: a routing number typed in is saved on the server, and the screen is clean again. */
@RunWith(RobolectricTestRunner::class)
class CallRoutingTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun aRoutingNumberIsSavedOnTheServer() {
        val number = backend.signUpWithNumber()
        val viewModel = CallRoutingViewModel(backend.settingsRepository).apply { applyPhoneNumber(number) }
        val changes = ArrayList<Boolean>()
        viewModel.hasChanges.observeForever { changes.add(it) }

        viewModel.setCallRoutingEnabled(true)
        viewModel.setBridgeTo("+14155550199")
        SignedInBackend.waitFor { changes.lastOrNull() == true }
        // the screen's save: the typed number goes on the number
        number.bridgeTo = "+14155550199"
        viewModel.updatePhoneNumber(number)
        assertEquals(FetchResource.State.SUCCESS, SignedInBackend.settled(viewModel.resourceResult).state)

        assertEquals("+14155550199", backend.numberOnServer(number.id).bridgeTo)
        assertTrue(backend.numbers.findById(number.id)!!.isCallRoutingEnabled)
        SignedInBackend.waitFor { changes.last() == false }
        assertFalse(changes.last())
    }
}
