package com.alleren.base.number.settings

import android.content.Context
import android.os.Looper
import app.analytics.AnalyticsTracker
import app.analytics.BrazeEventTracker
import app.analytics.FirebaseEventTracker
import app.analytics.FirebaseUserProperties
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
import com.alleren.base.landing.google.GoogleSignOut
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.BlockedNumbersDBTransaction
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.DaoSession
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.events.EventRepository
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.apis.MediaApiService
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.alleren.base.repository.token.ClockDriftValidator
import com.alleren.base.repository.token.LegacyTokenRepository
import com.alleren.base.repository.token.TokenInfoProvider
import com.alleren.base.repository.token.TokenLocalDataSource
import com.alleren.base.repository.token.TokenRepository
import com.alleren.base.repository.token.TokenValidator
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import dispatchers.DispatchersProvider
import executors.AppExecutors
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminders.SubscriptionReminderScheduler
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.AllerenServer

/**
 * The app's own client and repositories for number settings, wired as the graph wires them, against
 * the backend stand-in on loopback; sign-up claims a trial number, stored as the app stores it.
 */
class SignedInBackend {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("session", Context.MODE_PRIVATE)
    val url: String = AllerenServer.start(0)
    val session: DaoSession = DaoMaster(DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)).newSession()
    private val infoProvider = TokenInfoProvider()
    private val dispatchers = DispatchersProvider()
    private fun <T> service(type: Class<T>, client: OkHttpClient = OkHttpClient()): T = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create()).baseUrl(url).client(client).build().create(type)

    private val authentication = service(AuthenticationService::class.java)
    private val tokens = TokenRepository(TokenLocalDataSource(prefs), authentication, TokenValidator(infoProvider),
        ClockDriftValidator(app, dispatchers), infoProvider, dispatchers)
    val numbers = NumbersDBTransaction(session, NumbersDBNotifier(dispatchers))
    private val accountManager = AccountManager(AccountsDBTransaction(session), AccountDeletionDatabaseTransactions(session.database),
        prefs, SubscriptionReminderScheduler(dispatchers, AccountSubscriptionsDbTransaction(session)), NumberStatusWorkManagement(numbers, dispatchers),
        FirebaseUserProperties(FirebaseAnalytics.getInstance(app)), GoogleSignOut(app, dispatchers))
    private val authInterceptor = AuthInterceptor(tokens, TokenValidator(infoProvider))
    private val authenticator = AuthAuthenticator(tokens,
        LegacyTokenRepository(accountManager, AccountsDBTransaction(session), authentication, TokenLocalDataSource(prefs)),
        AnalyticsTracker(FirebaseEventTracker(FirebaseAnalytics.getInstance(app), accountManager), BrazeEventTracker(Braze.getInstance(app)), accountManager))
    val api = BaseApiManager(url, OkHttpClient.Builder(), authInterceptor, authenticator)
    val settingsRepository = NumberSettingsRepository(AppExecutors(), api,
        FileRepository(service(MediaApiService::class.java, OkHttpClient.Builder().addInterceptor(authInterceptor).build()), tokens, dispatchers, OkHttpClient.Builder()),
        session, EventRepository(dispatchers, accountManager, BlockedNumbersDBTransaction(session), session, api),
        BlockedNumbersDBTransaction(session), numbers, AccountSubscriptionsDbTransaction(session))

    /** Signs up a new user, keeps the tokens and claims the first free trial number of area 415. */
    fun signUpWithNumber(): PhoneNumber {
        val signUp = service(AccountRegistrationService::class.java)
        val user = "u" + System.nanoTime() + "@example.org"
        val created = kotlinx.coroutines.runBlocking { signUp.signUp(SignupPayload().setUsername(user).setPassword("pw").setAcceptedTOS(true))!!.body()!! }
        tokens.saveTokens(created.accessToken, created.refreshToken)
        val free = api.baseApiService.getFreeNumbers("415").execute().body()!!.first()
        val number = api.baseApiService.claimTrialNumber(free.number, mapOf("name" to "Work")).execute().body()!!.data!!
        numbers.save(number, false)
        return number
    }

    /** The number as the server holds it now. */
    fun numberOnServer(id: String): PhoneNumber = api.baseApiService.syncNumbers().execute().body()!!.data.first { it.id == id }

    fun stop() = AllerenServer.stop()

    companion object {
        /** Runs the main looper until the condition holds (background work posts back to it). */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10000
            while (!condition() && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}
