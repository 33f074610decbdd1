/*
 * Sends a text from one account's number to a second account on the same backend, then checks both
 * sides. sendText returns the locally saved event at once. The test waits until it is no longer a
 * temp event, then reads the thread through threadEvents and the recipient's SMS stream. Two
 * helpers in this file are used by other tests in the package: await pumps the main looper until a
 * LiveData has a value, and threadEvents builds a MessageRepository whose notification callbacks
 * do nothing.
 */
package com.alleren.base.number.messaging

import android.os.Looper
import androidx.lifecycle.LiveData
import app.messages.EventViewObject
import com.alleren.base.core.platform.notifications.NotificationGenerator
import com.alleren.base.repository.ConversationFactory
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.MessageRepository
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.database.PhoneNumberDataDBTransaction
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.http.apis.MediaApiService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sending.DeviceSettings

/** A text typed into a thread goes to the backend stand-in and shows in the thread, sent. */
@RunWith(RobolectricTestRunner::class)
class SendTextMessageTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun sentTextReachesTheOtherNumberAndShowsInTheThread() {
        val mine = backend.signUpWithNumber()
        // A second account, whose number receives the message.
        val other = backend.User("bo")
        val conversation = ConversationFactory.getInstance().createSMSConversation(mine, other.number)
        val files = FileRepository(backend.service(MediaApiService::class.java), backend.tokens, backend.dispatchers, OkHttpClient.Builder())

        // The FileRepository is required by the DeviceSettings constructor, although only text is
        // sent here.
        val sent = DeviceSettings(backend.app, backend.api.baseApiService, files).sendText(conversation, "Lunch at noon?", mine.number)
        // saved in the thread at once, while it is on its way
        assertTrue(sent.localId != null)
        // Polls until the sender replaces the temporary event with the sent one.
        SignedInBackend.waitFor { !sent.isTempEvent }

        val shown = threadEvents(backend.session, conversation).single()
        assertEquals("Lunch at noon?", shown.text)
        assertFalse(shown.isTemporarySms)
        // the other account's number got it
        val otherApi = other.api.baseApiService
        // The recipient's own account id and stream. Seeing the sender's number there shows the
        // message crossed accounts.
        val inbox = otherApi.syncSmsStream(otherApi.afterLoginPreauthSuccess().execute().body()!!.data!!.id, 0).execute().body()!!.string()
        assertTrue(inbox, inbox.contains("Lunch at noon?") && inbox.contains(mine.number))
    }
}

/** Runs the main looper until the LiveData holds a value. */
internal fun <T> LiveData<T>.await(): T {
    // Tries at most 200 times, sleeping 20 ms after each miss, so a value has to arrive within
    // roughly four seconds plus the time spent idling.
    for (i in 0 until 200) {
        // Runs the tasks posted to the main looper, which is where the repository's LiveData gets
        // its value.
        shadowOf(Looper.getMainLooper()).idle()
        value?.let { return it }
        Thread.sleep(20)
    }
    // Thrown when the LiveData still has no value after the last try, so a stuck load fails the
    // test.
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
