package app.calls

import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics.BrazeEventTracker
import app.analytics.FirebaseEventTracker
import app.analytics.FirebaseUserProperties
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
import com.alleren.base.core.platform.sync.SyncRepository
import com.alleren.base.landing.google.GoogleSignOut
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.repository.contacts.SpecialContactsProvider
import com.alleren.base.repository.database.*
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import com.alleren.base.repository.token.*
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import dispatchers.DispatchersProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import reminders.SubscriptionReminderScheduler
import resources.ResourceProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.AllerenServer

/**
 * The app's stores over a fresh database, built as the graph builds them, and accounts on the
 * backend stand-in (started on loopback), each with a trial number.
 */
class CallsBackend {
    val app = RuntimeEnvironment.getApplication() as AllerenApp
    val url: String = AllerenServer.start(0)
    val dispatchers = DispatchersProvider()
    private val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val database = DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)
    val session: DaoSession = DaoMaster(database).newSession().also { app.daoSession = it }
    val numbersDb = NumbersDBTransaction(session, NumbersDBNotifier(dispatchers))
    val blockedDb = BlockedNumbersDBTransaction(session)
    val accounts = AccountManager(AccountsDBTransaction(session), AccountDeletionDatabaseTransactions(database), prefs,
        SubscriptionReminderScheduler(dispatchers, AccountSubscriptionsDbTransaction(session)), NumberStatusWorkManagement(numbersDb, dispatchers),
        FirebaseUserProperties(FirebaseAnalytics.getInstance(app)), GoogleSignOut(app, dispatchers))
    val contacts = ContactsManager(ContactsDBTransaction(session), numbersDb, SpecialContactsProvider(ResourceProvider(app)))
    private val infoProvider = TokenInfoProvider()

    fun <T> plain(type: Class<T>): T = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
        .baseUrl(url).client(OkHttpClient()).build().create(type)

    /** A signed-up account on the server: its tokens, its authorised API, its trial number. */
    inner class User(name: String) {
        val tokens = TokenRepository(TokenLocalDataSource(app.getSharedPreferences("tokens-$name", Context.MODE_PRIVATE)),
            plain(AuthenticationService::class.java), TokenValidator(infoProvider), ClockDriftValidator(app, dispatchers), infoProvider, dispatchers)
        val api: BaseApiManager
        val phoneId: String
        val number: String

        init {
            val signUp = runBlocking {
                plain(AccountRegistrationService::class.java).signUp(SignupPayload().setUsername("${app.hashCode()}.$name").setPassword("pw").setAcceptedTOS(true))
            }!!.body()!!
            tokens.saveTokens(signUp.accessToken, signUp.refreshToken)
            val legacy = LegacyTokenRepository(accounts, AccountsDBTransaction(session), plain(AuthenticationService::class.java), TokenLocalDataSource(prefs))
            val tracker = AnalyticsTracker(FirebaseEventTracker(FirebaseAnalytics.getInstance(app), accounts), BrazeEventTracker(Braze.getInstance(app)), accounts)
            api = BaseApiManager(url, OkHttpClient.Builder(), AuthInterceptor(tokens, TokenValidator(infoProvider)), AuthAuthenticator(tokens, legacy, tracker))
            val trial = api.baseApiService.getFreeNumbers("212").execute().body()!!.first()
            val phone = api.baseApiService.claimTrialNumber(trial.number, mapOf("name" to name)).execute().body()!!.data!!
            phoneId = phone.id
            number = phone.number
        }

        /** The app signs this account in and syncs its account, numbers and change stream. */
        fun signInAndSync() {
            val account = runBlocking { api.baseApiService.syncAccount() }!!.body()!!.data!!
            accounts.save(Account(account).apply { signedIn = true }, true)
            SyncRepository(api, accounts, numbersDb, AccountSubscriptionsDbTransaction(session)).apply {
                syncPhoneNumbers(); resetRepo(); checkSyncState(); runDataSync()
            }
        }
    }

    fun stop() = AllerenServer.stop()
}
