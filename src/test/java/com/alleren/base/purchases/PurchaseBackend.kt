package com.alleren.base.purchases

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
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.DaoSession
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import com.alleren.base.repository.purchases.NumberPurchaseRepository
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

/** The app's own client, account and purchase repository, wired as the graph wires them, against the backend stand-in. */
class PurchaseBackend {
    val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("session", Context.MODE_PRIVATE)
    val url: String = AllerenServer.start(0)
    val session: DaoSession = DaoMaster(DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)).newSession()
    val dispatchers = DispatchersProvider()
    private val infoProvider = TokenInfoProvider()
    private fun <T> service(type: Class<T>): T = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create()).baseUrl(url).client(OkHttpClient()).build().create(type)

    private val authentication = service(AuthenticationService::class.java)
    private val tokens = TokenRepository(TokenLocalDataSource(prefs), authentication, TokenValidator(infoProvider),
        ClockDriftValidator(app, dispatchers), infoProvider, dispatchers)
    val accountManager = AccountManager(AccountsDBTransaction(session), AccountDeletionDatabaseTransactions(session.database),
        prefs, SubscriptionReminderScheduler(dispatchers, AccountSubscriptionsDbTransaction(session)), NumberStatusWorkManagement(NumbersDBTransaction(session, NumbersDBNotifier(dispatchers)), dispatchers),
        FirebaseUserProperties(FirebaseAnalytics.getInstance(app)), GoogleSignOut(app, dispatchers))
    val analytics = AnalyticsTracker(FirebaseEventTracker(FirebaseAnalytics.getInstance(app), accountManager),
        BrazeEventTracker(Braze.getInstance(app)), accountManager)
    private val authInterceptor = AuthInterceptor(tokens, TokenValidator(infoProvider))
    val api = BaseApiManager(url, OkHttpClient.Builder(), authInterceptor, AuthAuthenticator(tokens,
        LegacyTokenRepository(accountManager, AccountsDBTransaction(session), authentication, TokenLocalDataSource(prefs)), analytics))
    val executors = AppExecutors()
    val purchases = NumberPurchaseRepository(executors, api)

    /** Signs a new user up and keeps the account and its tokens, as the sign-up screen does. */
    fun signUp() {
        val created = kotlinx.coroutines.runBlocking {
            service(AccountRegistrationService::class.java)
                .signUp(SignupPayload().setUsername("u" + System.nanoTime() + "@example.org").setPassword("pw").setAcceptedTOS(true))!!.body()!!
        }
        tokens.saveTokens(created.accessToken, created.refreshToken)
        accountManager.save(api.baseApiService.afterSignup().execute().body()!!.data, true)
    }

    fun stop() = AllerenServer.stop()

    companion object {
        /** Runs the main looper until the resource is settled (the repository posts from its executor). */
        fun <R : FetchResource<*>> settled(live: LiveData<R>): R {
            live.observeForever { }
            val end = System.currentTimeMillis() + 10000
            while (live.value?.state.let { it == null || it == FetchResource.State.UNINITIALIZED || it == FetchResource.State.LOADING } && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return live.value!!
        }
    }
}
