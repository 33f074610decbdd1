package com.alleren.base.repository

import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.analytics.AnalyticsTracker
import app.analytics.BrazeEventTracker
import app.analytics.FirebaseEventTracker
import app.analytics.FirebaseUserProperties
import app.flags.RemoteConfigImpl
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.core.platform.notifications.TokenRegistrar
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.core.platform.sync.SyncRepository
import com.alleren.base.landing.google.GoogleSignOut
import com.alleren.base.repository.account.AccountRegistrationRepository
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.account.SocialRegistrationRepository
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
import com.alleren.base.repository.database.DaoSession
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.SettingDBTransaction
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.events.EventRepository
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.apis.MediaApiService
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import com.alleren.base.repository.purchases.NumberPurchaseRepository
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.alleren.base.repository.token.ClockDriftValidator
import com.alleren.base.repository.token.LegacyTokenRepository
import com.alleren.base.repository.token.TokenInfoProvider
import com.alleren.base.repository.token.TokenLocalDataSource
import com.alleren.base.repository.token.TokenRepository
import com.alleren.base.repository.token.TokenValidator
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import dispatchers.DispatchersProvider
import executors.AppExecutors
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminders.SubscriptionReminderScheduler
import resources.ResourceProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.AllerenServer

/**
 * The app's own client, stores and repositories over a fresh database, wired as the graph wires them,
 * against the backend stand-in on loopback (its accounts live for the whole run: names are unique).
 */
class SignedInBackend {
    val app = RuntimeEnvironment.getApplication() as AllerenApp
    val url: String = AllerenServer.start(0)
    val dispatchers = DispatchersProvider()
    val executors = AppExecutors()
    val prefs = PreferenceManager.getDefaultSharedPreferences(app)!!
    val session: DaoSession = DaoMaster(DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)).newSession()
        .also { app.daoSession = it }
    private val infoProvider = TokenInfoProvider()
    /** The trial numbers this fixture claimed, each with the API of its account: given back at stop. */
    private val claimed = mutableListOf<Pair<BaseApiManager, String>>()

    init {
        // WorkManager's instance is static and would outlive this test's Application: each fixture gets its own over
        // this Application. Work is enqueued (a log-in's first sync, reminders) but not run: no test here drives it.
        val config = Configuration.Builder().setExecutor { }.build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
    }

    /** A Retrofit service on the server, as ApiModule builds them (no session unless the client brings one). */
    fun <T> service(type: Class<T>, client: OkHttpClient = OkHttpClient()): T = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.STRICT).create()))
        .baseUrl(url).client(client).build().create(type)

    val authentication = service(AuthenticationService::class.java)
    val registration = service(AccountRegistrationService::class.java)
    val localTokens = TokenLocalDataSource(prefs)
    val tokens = tokensIn(localTokens)
    val numbers = NumbersDBTransaction(session, NumbersDBNotifier(dispatchers))
    val blocked = BlockedNumbersDBTransaction(session)
    val subscriptions = AccountSubscriptionsDbTransaction(session)
    val accountManager = newAccountManager()
    val analytics = AnalyticsTracker(FirebaseEventTracker(FirebaseAnalytics.getInstance(app), accountManager),
        BrazeEventTracker(Braze.getInstance(app)), accountManager)
    val authInterceptor = AuthInterceptor(tokens, TokenValidator(infoProvider))
    val authenticator = authenticatorOf(tokens)
    val api = BaseApiManager(url, OkHttpClient.Builder(), authInterceptor, authenticator)

    val contacts by lazy { ContactsManager(ContactsDBTransaction(session), numbers, SpecialContactsProvider(ResourceProvider(app))) }
    val events by lazy { EventRepository(dispatchers, accountManager, blocked, session, api) }
    val settingsRepository by lazy {
        NumberSettingsRepository(executors, api,
            FileRepository(service(MediaApiService::class.java, OkHttpClient.Builder().addInterceptor(authInterceptor).build()), tokens, dispatchers, OkHttpClient.Builder()),
            session, events, blocked, numbers, subscriptions)
    }
    val purchases by lazy { NumberPurchaseRepository(executors, api) }
    val settings by lazy { AllerenSettings(SettingDBTransaction(session), accountManager, RemoteConfigImpl(FirebaseRemoteConfig.getInstance()), dispatchers) }
    val syncManager by lazy {
        SyncManager(SyncRepository(api, accountManager, numbers, subscriptions), dispatchers, TokenRegistrar(prefs, api), prefs,
            accountManager, InitialSyncStatusDBTransaction(session))
    }
    val registrationRepository by lazy {
        AccountRegistrationRepository(accountManager, registration, api, settings, executors, syncManager,
            SocialRegistrationRepository(registration, tokens, api.baseApiService, accountManager, settings, syncManager, dispatchers, analytics),
            tokens, authentication, ClockDriftValidator(app, dispatchers), infoProvider, analytics, dispatchers)
    }

    /** The account store as a start of the app builds it, over this database (what the next start finds). */
    fun newAccountManager() = AccountManager(AccountsDBTransaction(session), AccountDeletionDatabaseTransactions(session.database),
        prefs, SubscriptionReminderScheduler(dispatchers, subscriptions), NumberStatusWorkManagement(numbers, dispatchers),
        FirebaseUserProperties(FirebaseAnalytics.getInstance(app)), GoogleSignOut(app, dispatchers))

    private fun tokensIn(local: TokenLocalDataSource) = TokenRepository(local, authentication, TokenValidator(infoProvider),
        ClockDriftValidator(app, dispatchers), infoProvider, dispatchers)

    private fun authenticatorOf(tokens: TokenRepository) = AuthAuthenticator(tokens,
        LegacyTokenRepository(accountManager, AccountsDBTransaction(session), authentication, localTokens), analytics)

    /** What the graph hands the Application (AllerenAppInjector): the log-in and log-out hooks use them. */
    fun installInApp() = app.let {
        it.accountManager = accountManager
        it.baseApiManager = api
        it.tokenRepository = tokens
        it.firebaseAnalytics = FirebaseAnalytics.getInstance(app)
        it.appOptions = AppOptions(prefs)
    }

    /** A name no test of the run has taken on the server. */
    fun uniqueName(prefix: String = "u") = prefix + System.nanoTime() + "@example.org"

    /** Signs a new user up and keeps its tokens and account, as the sign-up screen does; returns the name. */
    fun signUp(name: String = uniqueName(), password: String = "pw"): String {
        val created = runBlocking { registration.signUp(SignupPayload().setUsername(name).setPassword(password).setAcceptedTOS(true))!!.body()!! }
        tokens.saveTokens(created.accessToken, created.refreshToken)
        accountManager.save(api.baseApiService.afterSignup().execute().body()!!.data, true)
        return name
    }

    /** Signs up a new user, keeps the tokens and claims the first free trial number of area 415. */
    fun signUpWithNumber(): PhoneNumber {
        signUp()
        val free = api.baseApiService.getFreeNumbers("415").execute().body()!!.first()
        val number = api.baseApiService.claimTrialNumber(free.number, mapOf("name" to "Work")).execute().body()!!.data!!
        numbers.save(number, false)
        claimed.add(api to number.id)
        return number
    }

    /** The number as the server holds it now. */
    fun numberOnServer(id: String): PhoneNumber = api.baseApiService.syncNumbers().execute().body()!!.data.first { it.id == id }

    /** Another account on the server with its own tokens, its authorised API and a trial number (area 212). */
    inner class User(name: String) {
        val tokens = tokensIn(TokenLocalDataSource(app.getSharedPreferences("tokens-$name", 0)))
        val api = BaseApiManager(url, OkHttpClient.Builder(), AuthInterceptor(tokens, TokenValidator(infoProvider)), authenticatorOf(tokens))
        val phoneId: String
        val number: String

        init {
            val created = runBlocking { registration.signUp(SignupPayload().setUsername(uniqueName(name.substringBefore("@"))).setPassword("pw").setAcceptedTOS(true)) }!!.body()!!
            tokens.saveTokens(created.accessToken, created.refreshToken)
            val trial = api.baseApiService.getFreeNumbers("212").execute().body()!!.first()
            val phone = api.baseApiService.claimTrialNumber(trial.number, mapOf("name" to name)).execute().body()!!.data!!
            phoneId = phone.id
            number = phone.number
            claimed.add(api to phoneId)
        }

        /** The app signs this account in and syncs its account, numbers and change stream. */
        fun signInAndSync() {
            val account = runBlocking { api.baseApiService.syncAccount() }!!.body()!!.data!!
            accountManager.save(Account(account).apply { signedIn = true }, true)
            SyncRepository(api, accountManager, numbers, subscriptions).apply {
                syncPhoneNumbers(); resetRepo(); checkSyncState(); runDataSync()
            }
        }
    }

    /** Gives the claimed numbers back (the server's stock is ten numbers an area for the whole run) and stops the server. */
    fun stop() {
        claimed.forEach { (api, id) -> runCatching { api.baseApiService.deleteNumber(id).execute() } }
        AllerenServer.stop()
    }

    companion object {
        /** Runs the main looper until the condition holds (background work posts back to it). */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10000
            while (!condition() && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        /** Runs the main looper until the resource is settled (the repositories post from their executors). */
        fun <R : FetchResource<*>> settled(live: LiveData<R>): R {
            live.observeForever { }
            waitFor { live.value?.state.let { it != null && it != FetchResource.State.UNINITIALIZED && it != FetchResource.State.LOADING } }
            return live.value!!
        }
    }
}
