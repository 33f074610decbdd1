/*
 * Signs a new user up against SignedInBackend, then builds AccountSettingsRepository and
 * AccountMarketingViewModel over an authenticated client. The test sets marketing to true and then
 * to false through syncMarketing. Each round waits for the view model's marketing LiveData to
 * emit. It then checks three things: the fetch succeeded, the local value matches, and the
 * server's TOS endpoint reports the same value.
 */
package com.alleren.base.settings.notification

import app.analytics.BrazeManager
import app.promotions.AccountMarketingViewModel
import app.promotions.FetchState
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.TOSService
import com.alleren.base.settings.account.AccountSettingsRepository
import com.alleren.base.settings.signUpAndLogIn
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.MediaStorageImpl

/** Notification settings: the marketing switch is saved on the server and read back into the account. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    /**
     * installInApp runs as the test instance is built, before the test method.
     */
    private val backend = SignedInBackend().apply { installInApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun theMarketingSwitchIsSavedOnTheServerAndReadBack() = with(backend) {
        signUpAndLogIn("secret1")
        // The interceptor and authenticator make every service call carry the signed-in user's
        // credentials.
        val signedIn = OkHttpClient.Builder().addInterceptor(authInterceptor).authenticator(authenticator).build()
        val repository = AccountSettingsRepository(accountManager, dispatchers, BrazeManager(app), MediaStorageImpl(app),
            service(AccountRegistrationService::class.java, signedIn), api.baseApiService, registrationRepository)
        val viewModel = AccountMarketingViewModel(accountManager, repository)
        // Reads the server's current value directly, blocking until the call returns.
        val onServer = { runBlocking { service(TOSService::class.java, signedIn).shouldCheckMarketing().body()!!.data.marketingEnabled } }
        for (wanted in listOf(true, false)) {
            var state: FetchState? = null
            viewModel.marketing.observeForever { state = it }
            // A LiveData holding a value hands it at once to a new observer, so the state is
            // cleared after observing. Null then means this round's result has not come yet.
            // Observers pile up across rounds but all write the same variable.
            state = null
            viewModel.syncMarketing(wanted)
            waitFor { state != null }
            assertEquals(FetchResource.State.SUCCESS, state!!.state)
            assertEquals(wanted, viewModel.hasMarketing())
            assertEquals(wanted, onServer())
        }
    }
}
