/*
 * Connects the Dropbox and Slack integrations by handing IntegrationViewModel a provider name with
 * an authorisation code. It then switches per-number flags through DropboxViewModel and
 * CountryListViewModel. Every toggle waits until both the server copy and the local number store
 * agree. Two more tests cover Dropbox sync all: setting the status on numbers broadcasts one
 * PhoneNumbersUpdatedEvent on EventBus, and the screen enables its sync-all button once a number
 * exists. The view models read the integration through AccountIntegrationsDBTransaction over the
 * backend's session. That is why the connect step becomes visible to them afterwards.
 */
package com.alleren.base.settings.account.integrations

import android.os.Looper
import android.widget.ImageButton
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.countries.CountryListViewModel
import com.alleren.base.R
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.settled
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.database.AccountIntegrationsDBTransaction
import com.alleren.base.repository.integrations.IntegrationsAuthenticationRepository_Factory
import com.alleren.base.settings.SettingsScreenHost
import com.alleren.base.settings.account.integrations.dropbox.DropboxIntegrationsFragment
import com.alleren.base.settings.account.integrations.dropbox.DropboxIntegrationsFragmentInjector
import dagger.android.AndroidInjector
import integration.IntegrationViewModel
import events.PhoneNumbersUpdatedEvent
import integrations.DropboxViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Dropbox and Slack: the code of the provider's sign-in page connects the account (as
 * IntegrationAuthenticateActivity hands it on), then each number is switched on and off.
 */
@RunWith(RobolectricTestRunner::class)
class IntegrationsTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    private fun connect(provider: String) = with(backend) {
        // A fresh view model for each connect, writing the integration through a DB transaction
        // over the same session the tests read from.
        val viewModel = IntegrationViewModel(IntegrationsAuthenticationRepository_Factory.newInstance(executors, api, AccountIntegrationsDBTransaction(session)))
        viewModel.authenticateIntegration(provider, "code-$provider")
        // settled waits for the resource to finish, and a failed connection stops the test here
        // rather than at a later null.
        assertEquals(FetchResource.State.SUCCESS, settled(viewModel.resource).state)
    }

    @Test
    fun dropboxConnectsAndEachNumberIsSwitchedOnAndOff() = with(backend) {
        val number = signUpWithNumber()
        val dropbox = DropboxViewModel(settingsRepository, numbers, AccountIntegrationsDBTransaction(session))
        // An empty observer keeps saveResult active for the whole test; LiveData delivers values,
        // and runs map or switchMap sources, only while observed.
        dropbox.saveResult.observeForever { }
        // Before connect, no Dropbox integration is stored for this session.
        assertNull(dropbox.dropboxIntegration)

        connect("dropbox")
        // The same view model now sees the integration, because connect wrote it to the shared
        // database.
        assertNotNull(dropbox.dropboxIntegration)
        // Switching on and then off shows the second pass really clears the flag, not that a true
        // was left over.
        for (enabled in listOf(true, false)) {
            dropbox.saveDropboxIntegration(number, enabled)
            // The save reaches the server and the local store at different times, so both are
            // polled before asserting.
            waitFor { numberOnServer(number.id).dropboxEnabled == enabled && numbers.findById(number.id).dropboxEnabled == enabled }
            assertEquals(enabled, numberOnServer(number.id).dropboxEnabled)
            assertEquals(enabled, numbers.findById(number.id).dropboxEnabled)
        }
    }

    /**
     * Counts PhoneNumbersUpdatedEvent posts while this test object is registered on the default
     * EventBus.
     */
    private var numbersUpdates = 0

    @Subscribe
    fun onNumbersUpdated(event: PhoneNumbersUpdatedEvent) { numbersUpdates++ }

    /** Sync all (DropboxIntegrationsFragment.handleSyncResult): the switched-on numbers get the status, and the screen hears of it. */
    @Test
    fun dropboxSyncAllMarksTheSwitchedOnNumbersAndTellsTheScreen() = with(backend) {
        val number = signUpWithNumber()
        val dropbox = DropboxViewModel(settingsRepository, numbers, AccountIntegrationsDBTransaction(session))
        // The status is set and numbersLiveData observed before loading, and idling delivers the
        // loaded numbers so applyDropboxSyncStatus has them.
        dropbox.setSyncStatus("Syncing numbers")
        dropbox.numbersLiveData.observeForever { }
        dropbox.enableDropboxForAll()
        dropbox.loadSupportedNumbers()
        shadowOf(Looper.getMainLooper()).idle()

        // Registration wraps only applyDropboxSyncStatus, so the count of 1 is the events that
        // call alone posted.
        EventBus.getDefault().register(this@IntegrationsTest)
        dropbox.applyDropboxSyncStatus()
        EventBus.getDefault().unregister(this@IntegrationsTest)
        assertEquals(1, numbersUpdates)
        // The switched-on number now holds the status text in the local store.
        assertEquals("Syncing numbers", numbers.findById(number.id).dropboxSyncStatus)
    }

    /** The Dropbox screen's Sync all, once there is a number to sync: enabled, and its picture drawn at full strength. */
    @Test
    fun dropboxScreensSyncAllShowsOnceThereIsANumberToSync() = with(backend) {
        signUpWithNumber()
        connect("dropbox")
        // Builds a DropboxViewModel whatever class is requested; the screen shown here is the only
        // user.
        val viewModels = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = DropboxViewModel(settingsRepository, numbers, AccountIntegrationsDBTransaction(session)) as T
        }
        val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get()
        // The cast means any other fragment passed to this injector throws ClassCastException.
        host.injector = AndroidInjector { screen ->
            DropboxIntegrationsFragmentInjector.injectViewModelFactory(screen as DropboxIntegrationsFragment, viewModels)
            DropboxIntegrationsFragmentInjector.injectAccountManager(screen, accountManager)
        }
        host.show(DropboxIntegrationsFragment.newInstance())
        val syncAll = host.findViewById<ImageButton>(R.id.btn_mark_all_read)
        // The numbers load asynchronously, so the test waits until the button is enabled. Alpha 1f
        // and imageAlpha 255 are full opacity for the view and its image.
        waitFor { syncAll.isEnabled }
        assertEquals(1f, syncAll.alpha)
        assertEquals(255, syncAll.imageAlpha)
    }

    @Test
    fun slackConnectsAndEachNumberIsSwitchedOnAndOff() = with(backend) {
        val number = signUpWithNumber()
        val slack = CountryListViewModel(settingsRepository, AccountIntegrationsDBTransaction(session))
        // Keeps numberSettingsResult observed, as saveResult is for Dropbox above.
        slack.numberSettingsResult.observeForever { }
        assertNull(slack.accountIntegration)

        // Slack uses the same connect path, and its integration becomes visible to
        // CountryListViewModel afterwards.
        connect("slack")
        assertNotNull(slack.accountIntegration)
        for (enabled in listOf(true, false)) {
            // Each Slack toggle is checked on the server and locally, on then off, as for Dropbox.
            slack.setSlackEnabled(number, enabled)
            waitFor { numberOnServer(number.id).slackEnabled == enabled && numbers.findById(number.id).slackEnabled == enabled }
            assertEquals(enabled, numberOnServer(number.id).slackEnabled)
            assertEquals(enabled, numbers.findById(number.id).slackEnabled)
        }
    }
}
