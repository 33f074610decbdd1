package com.alleren.base.number.messaging

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import app.messages.EventViewObject
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.notifications.NotificationGenerator
import com.alleren.base.repository.ConversationFactory
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.MessageRepository
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.PhoneNumberDataDBTransaction
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.apis.MediaApiService
import com.alleren.base.repository.token.ClockDriftValidator
import com.alleren.base.repository.token.TokenInfoProvider
import com.alleren.base.repository.token.TokenLocalDataSource
import com.alleren.base.repository.token.TokenRepository
import com.alleren.base.repository.token.TokenValidator
import dispatchers.DispatchersProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sending.DeviceSettings
import stubs.server.AllerenServer

/** A text typed into a thread goes to the backend stand-in and shows in the thread, sent. */
@RunWith(RobolectricTestRunner::class)
class SendTextMessageTest {
    private val app = RuntimeEnvironment.getApplication() as AllerenApp
    private val url = AllerenServer.start(0)
    private val infoProvider = TokenInfoProvider()

    private fun <T> plain(type: Class<T>): T = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
        .baseUrl(url).client(OkHttpClient()).build().create(type)

    /** A signed-up account's API client (the app's interceptor bears its token) and a trial number it claimed.
     *  The server stand-in keeps its accounts for the whole test run, so each name is made unique. */
    private fun signUp(name: String, areaCode: String): Pair<BaseApiService, PhoneNumber> = runBlocking {
        val tokens = TokenRepository(TokenLocalDataSource(app.getSharedPreferences(name, Context.MODE_PRIVATE)), plain(AuthenticationService::class.java),
            TokenValidator(infoProvider), ClockDriftValidator(app, DispatchersProvider()), infoProvider, DispatchersProvider())
        val auth = plain(AccountRegistrationService::class.java)
            .signUp(SignupPayload().setUsername("$name.${System.nanoTime()}@example.org").setPassword("pw").setAcceptedTOS(true)).body()!!
        tokens.saveTokens(auth.accessToken, auth.refreshToken)
        val api = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(url)
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokens, TokenValidator(infoProvider))).build())
            .build().create(BaseApiService::class.java)
        val free = api.getFreeNumbers(areaCode).execute().body()!!.first().number
        api to api.claimTrialNumber(free, mapOf("name" to name)).execute().body()!!.data!!
    }

    @Before
    fun openDatabase() {
        app.daoSession = DaoMaster(DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"),
            app.getSharedPreferences("settings", Context.MODE_PRIVATE))).newSession()
    }

    @After
    fun stop() = AllerenServer.stop()

    private fun thread(conversation: Conversation) = threadEvents(app.daoSession, conversation)

    @Test
    fun sentTextReachesTheOtherNumberAndShowsInTheThread() {
        val (api, mine) = signUp("ann", "212")
        val (otherApi, other) = signUp("bo", "415")
        val conversation = ConversationFactory.getInstance().createSMSConversation(mine, other.number)
        val files = FileRepository(plain(MediaApiService::class.java), TokenRepository(TokenLocalDataSource(app.getSharedPreferences("x", 0)),
            plain(AuthenticationService::class.java), TokenValidator(infoProvider), ClockDriftValidator(app, DispatchersProvider()),
            infoProvider, DispatchersProvider()), DispatchersProvider(), OkHttpClient.Builder())

        val sent = DeviceSettings(app, api, files).sendText(conversation, "Lunch at noon?", mine.number)
        // saved in the thread at once, while it is on its way
        assertTrue(sent.localId != null)
        for (i in 0 until 100) { if (!sent.isTempEvent) break; Thread.sleep(20) }

        val shown = thread(conversation).single()
        assertEquals("Lunch at noon?", shown.text)
        assertFalse(shown.isTemporarySms)
        // the other account's number got it
        val inbox = otherApi.syncSmsStream(otherApi.afterLoginPreauthSuccess().execute().body()!!.data!!.id, 0).execute().body()!!.string()
        assertTrue(inbox, inbox.contains("Lunch at noon?") && inbox.contains(mine.number))
    }
}

/** Runs the main looper until the LiveData holds a value. */
internal fun <T> LiveData<T>.await(): T {
    for (i in 0 until 200) {
        shadowOf(Looper.getMainLooper()).idle()
        value?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("nothing loaded")
}

/** The thread's messages as the conversation screen reads them. */
internal fun threadEvents(session: com.alleren.base.repository.database.DaoSession, conversation: Conversation): List<EventViewObject> =
    MessageRepository(PhoneNumberDataDBTransaction(session), object : NotificationGenerator {
        override fun showBuyNumberReminder(accountSubscription: AccountSubscription?) {}
        override fun cancelConversation(conversation: Conversation?) {}
        override fun showBuyNumberPrompt(accountSubscription: AccountSubscription?) {}
        override fun showIncompletePurchase() {}
        override fun cancelAll() {}
    }).getMessageEventViewObjects(conversation, 0).await()
