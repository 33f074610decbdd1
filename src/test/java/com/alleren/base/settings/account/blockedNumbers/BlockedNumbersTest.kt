package com.alleren.base.settings.account.blockedNumbers

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker
import app.analytics.BrazeEventTracker
import app.analytics.FirebaseEventTracker
import app.analytics.FirebaseUserProperties
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
import com.alleren.base.landing.google.GoogleSignOut
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.repository.contacts.SpecialContactsProvider
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.BlockedNumbersDBTransaction
import com.alleren.base.repository.database.ContactsDBTransaction
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.alleren.base.repository.token.ClockDriftValidator
import com.alleren.base.repository.token.LegacyTokenRepository
import com.alleren.base.repository.token.TokenInfoProvider
import com.alleren.base.repository.token.TokenLocalDataSource
import com.alleren.base.repository.token.TokenRepository
import com.alleren.base.repository.token.TokenValidator
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import dispatchers.DispatchersProvider
import executors.AppExecutors
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import presenter.HomePresenter
import reminders.SubscriptionReminderScheduler
import resources.ResourceProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.AllerenServer
import com.alleren.base.core.util.CredentialHasher

/** Blocking, listing and unblocking numbers through the blocked-numbers screen's view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BlockedNumbersTest {
    private val url = AllerenServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val dispatchers = DispatchersProvider()
    private val database = DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)
    private val session = DaoMaster(database).newSession()

    private fun <T> service(type: Class<T>): T = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.STRICT).create()))
        .baseUrl(url).client(OkHttpClient()).build().create(type)

    private val accountManager = AccountManager(AccountsDBTransaction(session), AccountDeletionDatabaseTransactions(database), prefs,
        SubscriptionReminderScheduler(dispatchers, AccountSubscriptionsDbTransaction(session)), NumberStatusWorkManagement(NumbersDBTransaction(session, NumbersDBNotifier(dispatchers)), dispatchers),
        FirebaseUserProperties(FirebaseAnalytics.getInstance(app)), GoogleSignOut(app, dispatchers))
    private val infoProvider = TokenInfoProvider()
    private val authentication = service(AuthenticationService::class.java)
    private val localTokens = TokenLocalDataSource(prefs)
    private val tokens = TokenRepository(localTokens, authentication, TokenValidator(infoProvider),
        ClockDriftValidator(app, dispatchers), infoProvider, dispatchers)
    private val tracker = AnalyticsTracker(FirebaseEventTracker(FirebaseAnalytics.getInstance(app), accountManager),
        BrazeEventTracker(Braze.getInstance(app)), accountManager)
    private val api = BaseApiManager(url, OkHttpClient.Builder(), AuthInterceptor(tokens, TokenValidator(infoProvider)),
        AuthAuthenticator(tokens, LegacyTokenRepository(accountManager, AccountsDBTransaction(session), authentication, localTokens), tracker))
    private val numbers = NumbersDBTransaction(session, NumbersDBNotifier(dispatchers))
    private val blocked = BlockedNumbersDBTransaction(session)
    // the file and event stores are not used by blocking
    private val repository = NumberSettingsRepository(AppExecutors(), api, null, session, null, blocked, numbers,
        AccountSubscriptionsDbTransaction(session))
    private val viewModel = HomePresenter(repository, blocked,
        ContactsManager(ContactsDBTransaction(session), numbers, SpecialContactsProvider(ResourceProvider(app))), AppExecutors())

    @After
    fun stop() = AllerenServer.stop()

    /** A signed-in account: its tokens come from the server's sign-in. */
    private fun signIn() = runBlocking {
        service(AccountRegistrationService::class.java).signUp(SignupPayload().setUsername("hal@example.org").setPassword("secret1").setAcceptedTOS(true))
        val answer = authentication.signIn(Credentials.basic("hal@example.org", CredentialHasher.hash("hal@example.org", "secret1")!!), emptyMap())
        tokens.saveTokens(answer.body()!!.accessToken, answer.body()!!.refreshToken)
    }

    /** What the screen sees after the action, once its request has answered. */
    private fun <T : FetchResource<*>> after(data: LiveData<T>, action: () -> Unit): T {
        var last: T? = null
        data.observeForever { last = it }
        shadowOf(Looper.getMainLooper()).idle()
        val before = last
        action()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (it !== before && (it.state == FetchResource.State.SUCCESS || it.state == FetchResource.State.ERROR)) return it }
            Thread.sleep(25)
        }
        return last!!
    }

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
        assertEquals(FetchResource.State.ERROR, block("+12025550133"))
        assertTrue(listed().isEmpty())
    }
}
