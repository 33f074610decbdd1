package app.messages

import com.alleren.base.R
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.http.entities.SMSPayload
import app.ratings.NativeRateAppUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A number's conversation list, built from the server's message stream, and deleting a conversation. */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    private fun viewModel() = ConversationViewModel(backend.session, backend.settingsRepository, backend.events, backend.blocked,
        backend.dispatchers, backend.contacts, object : NativeRateAppUseCase {
            override suspend fun isRateAppEligible() = false
            override fun disableRateApp() {}
        })

    /** Two people write to "me"; the app syncs, and the list shows one row per person with the last text. */
    private fun inboxOfMe(): Pair<SignedInBackend.User, List<MessageListViewObject>> {
        val me = backend.User("me")
        val bo = backend.User("bo")
        val cy = backend.User("cy")
        bo.api.baseApiService.sendSms(SMSPayload(bo.number, me.number, "Are you coming?")).execute()
        cy.api.baseApiService.sendSms(SMSPayload(cy.number, me.number, "Call me")).execute()
        bo.api.baseApiService.sendSms(SMSPayload(bo.number, me.number, "Running late")).execute()
        me.signInAndSync()

        val model = viewModel()
        model.loadConversations(backend.numbers.findById(me.phoneId))
        SignedInBackend.waitFor { model.conversationLiveDataView.value != null }
        return me to model.conversationLiveDataView.value!!.conversations
    }

    @Test
    fun conversationsOfTheNumberShowEachOtherPartyWithTheLastMessage() {
        val (_, rows) = inboxOfMe()
        assertEquals(2, rows.size)
        // Bo's two texts make one row, shown with the later one; Cy's row holds "Call me"
        val fromBo = rows.single { it.event?.text == "Running late" }
        val fromCy = rows.single { it.event?.text == "Call me" }
        assertTrue(fromBo.otherNumber != fromCy.otherNumber)
        assertTrue(fromBo.hasUnread && fromCy.hasUnread)
    }

    @Test
    fun deletingAConversationRemovesItsMessagesOnTheServerAndInTheApp() {
        val (me, rows) = inboxOfMe()
        val row = rows.first { it.event?.text == "Call me" }
        val conversation = com.alleren.base.repository.database.ConversationsDBTransaction.findAllByNumber(backend.numbers.findById(me.phoneId))
            .single { it.otherNumber == row.otherNumber }

        val model = viewModel()
        model.fetchResultLiveDataView.observeForever { }
        model.selectConversation(conversation)
        SignedInBackend.waitFor { model.fetchResultLiveDataView.value != null }
        assertEquals(FetchResource.State.SUCCESS, model.fetchResultLiveDataView.value!!.state)

        val stream = me.api.baseApiService.syncSmsStream(backend.accountManager.accountId, 0).execute().body()!!.string()
        assertFalse(stream, stream.contains("Call me"))
        assertTrue(stream.contains("Running late"))
        assertEquals(0L, EventsDBTransaction.totalEventsForConversation(conversation))
    }
}
