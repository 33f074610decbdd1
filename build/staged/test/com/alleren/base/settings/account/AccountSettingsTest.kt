package com.alleren.base.settings.account

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import app.account.deletion.DeleteAccountResult
import app.account.sync.SyncStatusViewModel
import app.analytics.AnalyticsTracker
import app.promotions.AccountMarketingViewModel
import app.promotions.FetchState
import com.alleren.base.repository.http.apis.TOSService
import app.analytics.BrazeEventTracker
import app.analytics.BrazeManager
import app.analytics.FirebaseEventTracker
import app.analytics.FirebaseUserProperties
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
import com.alleren.base.core.platform.notifications.TokenRegistrar
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.core.platform.sync.SyncRepository
import com.alleren.base.landing.google.GoogleSignOut
import com.alleren.base.landing.login.LogInViewModel
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.account.AccountRegistrationRepository
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.account.SocialRegistrationRepository
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.SettingDBTransaction
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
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
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.MediaStorageImpl
import stubs.server.AllerenServer
import reminders.SubscriptionReminderScheduler
import com.alleren.base.settings.account.AccountUpdateResource.AccountUpdateErrorState as Error

/** My account (password, username) and deleting the account, through the settings' repository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val url = AllerenServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val dispatchers = DispatchersProvider()
    private val database = DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)
    private val session = DaoMaster(database).newSession()

    private inline fun <reified T> absent(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    private fun <T> service(type: Class<T>, client: OkHttpClient = OkHttpClient()): T = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.STRICT).create()))
        .baseUrl(url).client(client).build().create(type)

    private val accountManager = AccountManager(AccountsDBTransaction(session), AccountDeletionDatabaseTransactions(database), prefs,
        SubscriptionReminderScheduler(dispatchers, AccountSubscriptionsDbTransaction(session)), NumberStatusWorkManagement(NumbersDBTransaction(session, NumbersDBNotifier(dispatchers)), dispatchers),
        FirebaseUserProperties(FirebaseAnalytics.getInstance(app)), GoogleSignOut(app, dispatchers))
    private val infoProvider = TokenInfoProvider()
    private val authentication = service(AuthenticationService::class.java)
    private val registration = service(AccountRegistrationService::class.java)
    private val localTokens = TokenLocalDataSource(prefs)
    private val tokens = TokenRepository(localTokens, authentication, TokenValidator(infoProvider),
        ClockDriftValidator(app, dispatchers), infoProvider, dispatchers)
    private val tracker = AnalyticsTracker(FirebaseEventTracker(FirebaseAnalytics.getInstance(app), accountManager),
        BrazeEventTracker(Braze.getInstance(app)), accountManager)
    private val authenticator = AuthAuthenticator(tokens, LegacyTokenRepository(accountManager, AccountsDBTransaction(session), authentication, localTokens), tracker)
    private val api = BaseApiManager(url, OkHttpClient.Builder(), AuthInterceptor(tokens, TokenValidator(infoProvider)), authenticator)
    private val settings = AllerenSettings(SettingDBTransaction(session), accountManager, absent(), dispatchers)
    private val numbers = NumbersDBTransaction(session, NumbersDBNotifier(dispatchers))
    private val syncManager = SyncManager(SyncRepository(api, accountManager, numbers, AccountSubscriptionsDbTransaction(session)),
        dispatchers, TokenRegistrar(prefs, api), prefs, accountManager, InitialSyncStatusDBTransaction(session))
    private val registrationRepository = AccountRegistrationRepository(accountManager, registration, api, settings, AppExecutors(), syncManager,
        SocialRegistrationRepository(registration, tokens, api.baseApiService, accountManager, settings, syncManager, dispatchers, tracker),
        tokens, authentication, ClockDriftValidator(app, dispatchers), infoProvider, tracker, dispatchers)
    /** The signed-in service, as ApiModule's AccountRegistrationServiceManager builds it. */
    private val signedIn = service(AccountRegistrationService::class.java,
        OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokens, TokenValidator(infoProvider))).authenticator(authenticator).build())
    private val repository = AccountSettingsRepository(accountManager, dispatchers, BrazeManager(app), MediaStorageImpl(app),
        signedIn, api.baseApiService, registrationRepository)

    @After
    fun stop() = AllerenServer.stop()

    private fun signUpAndLogIn(name: String, password: String) = runBlocking {
        registration.signUp(SignupPayload().setUsername(name).setPassword(password).setAcceptedTOS(true))
        registrationRepository.doLogin(LogInViewModel.LogInQueryParam(name, password), null)
        assertEquals(name, accountManager.account?.username)
    }

    /** The last value the screen would see, once the request has answered. */
    private fun result(data: LiveData<AccountUpdateResource>): AccountUpdateResource {
        var last: AccountUpdateResource? = null
        data.observeForever { last = it }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (it.state != FetchResource.State.LOADING) return it }
            Thread.sleep(25)
        }
        return last!!
    }

    private fun logsIn(name: String, password: String) = runBlocking { registrationRepository.isPasswordValid(name, password) }

    @Test
    fun changePasswordChecksTheInputAndTheCurrentPassword() {
        signUpAndLogIn("dee@example.org", "secret1")
        val context = Dispatchers.Unconfined
        assertEquals(Error.INCORRECT_PASSWORD_LENGTH, result(repository.changePassword("secret1", "", "", context)).errorState)
        assertEquals(Error.PASSWORD_MISMATCH, result(repository.changePassword("secret1", "secret2", "secret3", context)).errorState)
        assertEquals(Error.INVALID_PASSWORD, result(repository.changePassword("wrong1", "secret2", "secret2", context)).errorState)
        assertTrue(logsIn("dee@example.org", "secret1"))

        assertTrue(result(repository.changePassword("secret1", "secret2", "secret2", context)).isSuccess)
        assertFalse(logsIn("dee@example.org", "secret1"))
        assertTrue(logsIn("dee@example.org", "secret2"))
    }

    @Test
    fun changeUsernameChecksTheAddressAndMovesTheLogIn() {
        signUpAndLogIn("eve@example.org", "secret1")
        val context = Dispatchers.Unconfined
        assertEquals(Error.INVALID_EMAIL, result(repository.changeUsername("eve-at-example", "eve-at-example", "secret1", context)).errorState)
        assertEquals(Error.EMAIL_MISMATCH, result(repository.changeUsername("eva@example.org", "eve@example.org", "secret1", context)).errorState)
        assertEquals(Error.INVALID_PASSWORD, result(repository.changeUsername("eva@example.org", "eva@example.org", "wrong1", context)).errorState)

        assertTrue(result(repository.changeUsername("eva@example.org", "eva@example.org", "secret1", context)).isSuccess)
        assertEquals("eva@example.org", accountManager.account?.username)
        assertTrue(logsIn("eva@example.org", "secret1"))
        assertFalse(logsIn("eve@example.org", "secret1"))
    }

    @Test
    fun expiryNotificationSwitchIsSavedOnTheServerAndReadBack() {
        signUpAndLogIn("gil@example.org", "secret1")
        val viewModel = AccountMarketingViewModel(accountManager, repository)
        val marketing = { runBlocking { service(TOSService::class.java, OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(tokens, TokenValidator(infoProvider))).build()).shouldCheckMarketing().body()!!.data.marketingEnabled } }
        for (wanted in listOf(true, false)) {
            var state: FetchState? = null
            viewModel.marketing.observeForever { state = it }
            state = null
            viewModel.syncMarketing(wanted)
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (state != null) break
                Thread.sleep(25)
            }
            assertEquals(FetchResource.State.SUCCESS, state!!.state)
            assertEquals(wanted, viewModel.hasMarketing())
            assertEquals(wanted, marketing())
        }
    }

    @Test
    fun deleteAccountRemovesItOnTheServerAndHere() {
        signUpAndLogIn("fay@example.org", "secret1")
        val viewModel = SyncStatusViewModel(accountManager, syncManager, repository, dispatchers, numbers)
        viewModel.submitCancellation("I no longer use it", "")
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value is DeleteAccountResult.Success || viewModel.state.value is DeleteAccountResult.Failure) break
            Thread.sleep(25)
        }
        assertTrue(viewModel.state.value is DeleteAccountResult.Success)
        // gone on the server: its log-in no longer works
        assertFalse(logsIn("fay@example.org", "secret1"))
    }
}
