package com.alleren.base.core.platform.sync

import android.content.Context
import androidx.work.WorkManager
import app.analytics.AnalyticsTracker
import app.analytics.BrazeEventTracker
import app.analytics.FirebaseEventTracker
import app.analytics.FirebaseUserProperties
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.jobServices.DownloadMediaWorker
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
import com.alleren.base.landing.google.GoogleSignOut
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.ConversationFactory
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.entities.SMSPayload
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import com.alleren.base.repository.token.ClockDriftValidator
import com.alleren.base.repository.token.LegacyTokenRepository
import com.alleren.base.repository.token.TokenInfoProvider
import com.alleren.base.repository.token.TokenLocalDataSource
import com.alleren.base.repository.token.TokenRepository
import com.alleren.base.repository.token.TokenValidator
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import dispatchers.DispatchersProvider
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
import reminders.SubscriptionReminderScheduler
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.AllerenServer

/** The account's sync against the backend stand-in: the change stream brings what the server changed, once. */
@RunWith(RobolectricTestRunner::class)
class SyncRepositoryTest {
    /**
     * Only signedInSync sets this, so tearDown stops a backend only in the tests that used one; in
     * the first test it stays null.
     */
    private var backend: SignedInBackend? = null

    @After
    fun tearDown() {
        backend?.stop()
        // The server is stopped after every test, including when the first test, which starts it
        // itself, fails partway through.
        AllerenServer.stop()
    }

    @Test
    fun itemsStreamBringsTheClaimedNumberOnceAndMovesTheCursor() {
        val app = RuntimeEnvironment.getApplication() as AllerenApp
        val prefs = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        // Port 0 lets the server take any free port. The returned url is the base address for
        // every client below.
        val url = AllerenServer.start(0)
        // The same "session" preferences file is handed to the database setup, the token store and
        // the account manager.
        val session = DaoMaster(DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)).newSession()
        app.daoSession = session
        val dispatchers = DispatchersProvider()
        val info = TokenInfoProvider()
        // Each call builds a new Retrofit on the same url with a plain OkHttpClient and no
        // AuthInterceptor. It serves the sign-up, which runs before any token is saved, and the
        // token repository's own calls.
        fun <T> service(type: Class<T>): T = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
            .baseUrl(url).client(OkHttpClient()).build().create(type)
        val authentication = service(AuthenticationService::class.java)
        val tokens = TokenRepository(TokenLocalDataSource(prefs), authentication, TokenValidator(info), ClockDriftValidator(app, dispatchers), info, dispatchers)
        val numbers = NumbersDBTransaction(session, NumbersDBNotifier(dispatchers))
        val accountManager = AccountManager(AccountsDBTransaction(session), AccountDeletionDatabaseTransactions(session.database),
            prefs, SubscriptionReminderScheduler(dispatchers, AccountSubscriptionsDbTransaction(session)), NumberStatusWorkManagement(numbers, dispatchers),
            FirebaseUserProperties(FirebaseAnalytics.getInstance(app)), GoogleSignOut(app, dispatchers))
        // Unlike service(), this client is built with the token repository, so the afterSignup,
        // number and sync calls below depend on the tokens saved at the next step.
        val api = BaseApiManager(url, OkHttpClient.Builder(), AuthInterceptor(tokens, TokenValidator(info)), AuthAuthenticator(tokens,
            LegacyTokenRepository(accountManager, AccountsDBTransaction(session), authentication, TokenLocalDataSource(prefs)),
            AnalyticsTracker(FirebaseEventTracker(FirebaseAnalytics.getInstance(app), accountManager), BrazeEventTracker(Braze.getInstance(app)), accountManager)))

        // a new user claims a trial number on the server; the device knows only the account
        val created = kotlinx.coroutines.runBlocking {
            // System.nanoTime makes the username unique, so it cannot clash with an account an
            // earlier sign-up left on the server.
            service(AccountRegistrationService::class.java).signUp(SignupPayload().setUsername("u" + System.nanoTime() + "@example.org")
                .setPassword("pw").setAcceptedTOS(true))!!.body()!!
        }
        // The tokens must be saved before any BaseApiManager call; every later API call here goes
        // through that client.
        tokens.saveTokens(created.accessToken, created.refreshToken)
        val repository = SyncRepository(api, accountManager, numbers, AccountSubscriptionsDbTransaction(session))
        // no signed-in account on the device yet: nothing is read
        assertFalse(repository.fetchBatch(SyncRequest(false, false), true))
        // Between the two fetchBatch calls, only this save and the number claim change on the
        // device and the server.
        accountManager.save(api.baseApiService.afterSignup().execute().body()!!.data!!.apply { signedIn = true }, true)
        // The first free number in area code 415 is claimed under the name Work, which the sync
        // must bring into the local numbers table.
        val free = api.baseApiService.getFreeNumbers("415").execute().body()!!.first()
        val claimed = api.baseApiService.claimTrialNumber(free.number, mapOf("name" to "Work")).execute().body()!!.data!!

        // One request object is used for both reads, so the timestamp the first read sets is the
        // cursor the second one starts from.
        val request = SyncRequest(false, false)
        // A true result means the batch brought changes, here the claimed number together with its
        // name.
        assertTrue(repository.fetchBatch(request, true))
        assertEquals("Work", numbers.findById(claimed.id)!!.name)
        assertTrue(request.getTimeStamp() > 0)
        // read again from the cursor: nothing newer
        assertFalse(repository.fetchBatch(request, true))
    }

    /** A user signed in with a trial number, and the sync a push starts: the stream read with notifications on. */
    private fun SignedInBackend.signedInSync(): Pair<PhoneNumber, () -> Boolean> {
        backend = this
        val mine = signUpWithNumber()
        accountManager.save(Account(api.baseApiService.afterLoginPreauthSuccess().execute().body()!!.data!!).apply { signedIn = true }, true)
        val repository = SyncRepository(api, accountManager, numbers, subscriptions)
        // Each sync builds a new SyncRequest, so no cursor is carried from one call to the next.
        // It passes false where the first test passes true.
        return mine to { repository.fetchBatch(SyncRequest(false, false), false) }
    }

    /** Home's number row counts the unread texts received: not the user's own, nor a thread read or deleted, after the next sync too. */
    @Test
    fun theNumberCountsOnlyUnreadReceivedTextsAfterSendingReadingAndDeleting() = with(SignedInBackend()) {
        val (mine, sync) = signedInSync()
        // A number with no entry in unreadCount counts as 0.
        val unread = { settingsRepository.loadNavigationMenuData().unreadCount[mine.number] ?: 0L }
        AllerenServer.receiveSms("+17185550142", mine.number, "Are we still on?")
        AllerenServer.receiveSms("+16505550123", mine.number, "Hi")
        // The user's own reply goes into the +16505550123 thread through the API, so it is on the
        // server before the sync. It must not raise the count: two received texts give 2, not 3.
        api.baseApiService.sendSms(SMSPayload(mine.number, "+16505550123", "Yes")).execute()
        sync()
        assertEquals(2L, unread())

        // one thread opened (marked read), the other conversation deleted
        events.markRead(ConversationFactory.getInstance().createSMSConversation(mine, "+17185550142"))
        // The sync and the check repeat together, so the wait ends at the first sync after which
        // one unread text remains.
        SignedInBackend.waitFor { sync(); unread() == 1L }
        assertEquals(1L, unread())
        SignedInBackend.settled(events.deleteStreamMessagesForConversation(ConversationFactory.getInstance().createSMSConversation(mine, "+16505550123")))
        assertEquals(0L, unread())
        // The count is checked right after the deletion and again after a sync, so a later sync
        // must not bring the deleted texts back as unread.
        sync()
        assertEquals(0L, unread())
    }

    /** A text read is not notified again at the next sync: only a text that comes unread gets its notification (DownloadMediaWorker's). */
    @Test
    fun aTextReadIsNotNotifiedAgainAtTheNextSync() = with(SignedInBackend()) {
        val (mine, sync) = signedInSync()
        // getWorkInfosByTag returns entries in every state, so finished work keeps counting and
        // the number only grows with new work.
        val notifying = { WorkManager.getInstance(app).getWorkInfosByTag(DownloadMediaWorker::class.java.name).get().size }
        AllerenServer.receiveSms("+17185550142", mine.number, "Are we still on?")
        sync()
        assertEquals(1, notifying())
        // single() also checks that exactly one unread SMS exists for the number before it is
        // marked read locally.
        runBlocking { events.markSingleEventRead(EventsDBTransaction.findUnRead(mine.number, Event.Type.Sms).single()) }
        sync()
        // The count stays at 1: the second sync queued nothing for the text that is now read.
        assertEquals(1, notifying())
    }
}
