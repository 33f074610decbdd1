/*
 * Runs the conversation view model and message repository against a signed-in backend. A helper
 * signs up a number, saves the account as signed in, sends three texts to two people, and waits
 * until none is still temporary. The tests then read the list, open one thread, race a new
 * conversation against a load, and delete a conversation first with an unreachable server, then
 * with a reachable one. Each test builds its own view models from the backend's parts, and the
 * backend is stopped after each test.
 */
package app.messages

import android.os.Looper
import com.alleren.base.core.platform.notifications.NotificationGenerator
import com.alleren.base.repository.ConversationFactory
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.MessageRepository
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.database.ConversationsDBTransaction
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.PhoneNumberDataDBTransaction
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.events.EventRepository
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.apis.MediaApiService
import app.ratings.NativeRateAppUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sending.DeviceSettings

/** A number's conversation list and a thread opened from it, and deleting a conversation (only once the server accepts the delete). */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {
    /**
     * Each test instance gets its own backend. Its session, dispatchers and repositories feed each
     * view model built here, and stop() shuts it down after the test.
     */
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    /**
     * The events repository can be swapped, as the delete test does to reach an unreachable
     * server. The rate-app use case reports not eligible and ignores disabling.
     */
    private fun viewModel(events: EventRepository = backend.events) = ConversationViewModel(backend.session, backend.settingsRepository, events, backend.blocked,
        backend.dispatchers, backend.contacts, object : NativeRateAppUseCase {
            override suspend fun isRateAppEligible() = false
            override fun disableRateApp() {}
        })

    /** Texts two people from a new number, as the compose screen does, and waits until the server took them. */
    private fun textTwoPeople(): PhoneNumber {
        val mine = backend.signUpWithNumber()
        // signed in, as the log-in screen leaves the account (new conversations are filed under it)
        backend.accountManager.save(Account(backend.api.baseApiService.afterLoginPreauthSuccess().execute().body()!!.data!!).apply { signedIn = true }, true)
        val sender = DeviceSettings(backend.app, backend.api.baseApiService,
            FileRepository(backend.service(MediaApiService::class.java), backend.tokens, backend.dispatchers, OkHttpClient.Builder()))
        // Three texts to two numbers, two of them to the same number, so the list should have two
        // conversations and that thread two messages.
        val sent = listOf("+13125550171" to "Are you coming?", "+13125550172" to "Call me", "+13125550171" to "Running late").map { (to, text) ->
            sender.sendText(ConversationFactory.getInstance().createSMSConversation(mine, to), text, mine.number)
        }
        // Waiting until no sent event is marked temporary is how the helper knows the server took
        // all three.
        SignedInBackend.waitFor { sent.none { it.isTempEvent } }
        return mine
    }

    /** The app keeps a conversation's other number formatted ("+1 (312) 555-0171"). */
    private fun digits(number: String?) = number.orEmpty().replace(Regex("[^+0-9]"), "")

    /**
     * Loads a fresh view model's conversations for the number and returns whatever its first
     * non-null value holds.
     */
    private fun conversationsOf(number: PhoneNumber): List<MessageListViewObject> {
        val model = viewModel()
        model.loadConversations(number)
        SignedInBackend.waitFor { model.conversationLiveDataView.value != null }
        return model.conversationLiveDataView.value!!.conversations
    }

    @Test
    fun theListHasOneRowPerPersonAndTheThreadShowsItsMessages() {
        val mine = textTwoPeople()
        val rows = conversationsOf(mine)
        // Comparing digit-only numbers as a set checks for one row per person, whatever the
        // formatting or order.
        assertEquals(setOf("+13125550171", "+13125550172"), rows.map { digits(it.otherNumber) }.toSet())

        // single fails unless the first recipient has exactly one conversation, so both texts to
        // that number must share one thread.
        val conversation = ConversationsDBTransaction.findAllByNumber(mine).single { digits(it.otherNumber) == "+13125550171" }
        // The notification generator's methods do nothing, so loading the thread shows or cancels
        // no notifications.
        val thread = MessageRepository(PhoneNumberDataDBTransaction(backend.session), object : NotificationGenerator {
            override fun showBuyNumberReminder(accountSubscription: AccountSubscription?) {}
            override fun cancelConversation(conversation: Conversation?) {}
            override fun showBuyNumberPrompt(accountSubscription: AccountSubscription?) {}
            override fun showIncompletePurchase() {}
            override fun cancelAll() {}
        }).getMessageEventViewObjects(conversation, 0)
        SignedInBackend.waitFor { thread.value != null }
        // Sorting makes the check independent of the thread's order. The other recipient's "Call
        // me" must not appear here.
        assertEquals(listOf("Are you coming?", "Running late"), thread.value!!.mapNotNull { it.text }.sorted())
    }

    @Test
    fun aConversationThatArrivesWhileTheListLoadsShowsInIt() {
        val mine = textTwoPeople()
        val model = viewModel()
        model.loadConversations(mine)
        // the load has read the conversations (its result waits for the main thread) when a new one arrives
        val end = System.currentTimeMillis() + 10000
        // isIdle turns false once work is queued on the main looper, which ends the loop. If that
        // never happens, the test goes on after 10 seconds anyway.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
        ConversationFactory.getInstance().createSMSConversation(mine, "+13125550173")
        // The wait below is for exactly three rows, so the first load's two-row result, still
        // queued, does not end it.
        model.loadConversations(mine)
        SignedInBackend.waitFor { model.conversationLiveDataView.value?.conversations?.size == 3 }
        assertEquals(setOf("+13125550171", "+13125550172", "+13125550173"),
            model.conversationLiveDataView.value!!.conversations.map { digits(it.otherNumber) }.toSet())
    }

    @Test
    fun deletingAConversationRemovesItFromTheList() {
        val mine = textTwoPeople()
        val conversation = ConversationsDBTransaction.findAllByNumber(mine).single { digits(it.otherNumber) == "+13125550172" }

        // The conversation must belong to the signed-in account, which is why textTwoPeople saves
        // that account before sending.
        assertEquals(backend.accountManager.accountId, conversation.accId)
        // the server can't be reached: the delete fails and the conversation stays
        val offline = viewModel(EventRepository(backend.dispatchers, backend.accountManager, backend.blocked, backend.session,
            BaseApiManager("http://127.0.0.1:1/", OkHttpClient.Builder(), backend.authInterceptor, backend.authenticator)))
        // observeForever gives the live data an active observer, so its value is delivered while
        // the test polls it.
        offline.fetchResultLiveDataView.observeForever { }
        // Here selectConversation starts the delete, and its outcome arrives as the fetch result's
        // state.
        offline.selectConversation(conversation)
        SignedInBackend.waitFor { offline.fetchResultLiveDataView.value != null }
        assertEquals(FetchResource.State.ERROR, offline.fetchResultLiveDataView.value!!.state)
        // Runs the main-thread work queued after the failure before the list is read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("+13125550171", "+13125550172"), conversationsOf(mine).map { digits(it.otherNumber) }.toSet())

        val model = viewModel()
        model.fetchResultLiveDataView.observeForever { }
        model.selectConversation(conversation)
        SignedInBackend.waitFor { model.fetchResultLiveDataView.value != null }
        assertEquals(FetchResource.State.SUCCESS, model.fetchResultLiveDataView.value!!.state)
        shadowOf(Looper.getMainLooper()).idle()

        // Once the server accepts, the conversation's events are already gone. The conversation
        // row may be removed later, hence the wait below.
        assertEquals(0L, EventsDBTransaction.totalEventsForConversation(conversation))
        SignedInBackend.waitFor { ConversationsDBTransaction.findAllByNumber(mine).none { digits(it.otherNumber) == "+13125550172" } }
        // A fresh load now lists only the first recipient.
        assertEquals(listOf("+13125550171"), conversationsOf(mine).map { digits(it.otherNumber) })
    }
}
