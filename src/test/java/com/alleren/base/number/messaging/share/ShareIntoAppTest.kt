/*
 * Checks, against a signed-in test backend, that a send started the way a share into the app
 * starts either reaches the server or is held back by the terms check. shareViewModel wires a
 * SendMessageViewModel by hand from repositories over the backend's database, dispatchers and HTTP
 * services, and the AppOptions passed in decide the terms state. observe collects every state the
 * view model posts, and settledState waits for the first Sent or NotSent among them. sentOnServer
 * reads the account's message stream back from the server, so each test can check what actually
 * went out.
 */
package com.alleren.base.number.messaging.share

import android.content.Context
import app.analytics.AnalyticsTracker
import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.repository.ConversationsRepository
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.PhoneNumberRepository
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.contacts.Contact
import com.alleren.base.repository.contacts.SpecialContactsProvider
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.apis.MediaApiService
import sendmessage.SpecialContactsUseCaseImpl
import mapping.mapPhoneNumber
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import phonenumber.PhoneNumberLookup
import resources.ResourceProvider
import sending.DeviceSettings
import sendmessage.ConversationsUseCaseImpl
import sendmessage.SendMessageValidationResult
import tos.TosState

/** Text shared into the app from another app goes out from the chosen number to the chosen contact. */
@RunWith(RobolectricTestRunner::class)
class ShareIntoAppTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own backend, and stop
     * shuts it down afterwards.
     */
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    private fun shareViewModel(options: AppOptions): SendMessageViewModel {
        val special = SpecialContactsProvider(ResourceProvider(backend.app))
        val numbers = PhoneNumberRepository(backend.numbers, NumbersDBNotifier(backend.dispatchers), backend.dispatchers)
        // The media service's client carries the backend's auth interceptor, so its requests go
        // out as the signed-in account. The bare builder passed last goes to the repository as it
        // is.
        val files = FileRepository(backend.service(MediaApiService::class.java, OkHttpClient.Builder().addInterceptor(backend.authInterceptor).build()),
            backend.tokens, backend.dispatchers, OkHttpClient.Builder())
        return SendMessageViewModel(
            SenderAndReceptorInfoFetcher(numbers, EventsDBTransaction(), backend.accountManager, backend.contacts, special, backend.dispatchers),
            DeviceSettings(backend.app, backend.api.baseApiService, files),
            SpecialContactsUseCaseImpl(backend.accountManager, special, options),
            PhoneNumberLookup(numbers, backend.dispatchers),
            ConversationsUseCaseImpl(ConversationsRepository(), backend.dispatchers),
            backend.analytics)
    }

    /** The send's outcome among the states the screen sees (the sender and recipient lookup reports too). */
    private fun settledState(model: SendMessageViewModel, seen: List<MessageSendState>): MessageSendState {
        // The list also holds the earlier states posted while the sender and recipient are looked
        // up, so the wait cannot stop at the first entry.
        SignedInBackend.waitFor { seen.any { it is MessageSendState.Sent || it is MessageSendState.NotSent } }
        // Only the first final state is returned; any final state posted after it is ignored.
        return seen.first { it is MessageSendState.Sent || it is MessageSendState.NotSent }
    }

    /**
     * observeForever needs no lifecycle owner, so every value posted from here on is appended in
     * order for the rest of the test.
     */
    private fun observe(model: SendMessageViewModel) = mutableListOf<MessageSendState>().also { seen -> model.sendState.observeForever { seen += it } }

    @Test
    fun sharedTextIsSentFromTheChosenNumberToTheContact() {
        val mine = backend.signUpWithNumber()
        val model = shareViewModel(AppOptions(backend.prefs))
        val contact = Contact().setName("Fay").setNumber("+13125550183", false)
        val seen = observe(model)

        // No attachment is passed (null), and the sender is the signed-up number as mapPhoneNumber
        // converts it.
        model.sendMessage("Look at this article", null, mapPhoneNumber(mine), contact)
        assertEquals(MessageSendState.Sent, settledState(model, seen))
        // The state can become Sent before the server's stream shows the message, so the server is
        // polled as well.
        SignedInBackend.waitFor { sentOnServer().contains("Look at this article") }
        val server = sentOnServer()
        assertTrue(server, server.contains("Look at this article") && server.contains("+13125550183"))
    }

    @Test
    fun withNewTermsNotAcceptedTheShareIsNotSent() {
        val mine = backend.signUpWithNumber()
        // These options go only to SpecialContactsUseCaseImpl, and the JSON update marks the terms
        // as unaccepted there.
        val options = AppOptions(backend.prefs).apply { update("{\"unacceptedTos\": true}") }
        val model = shareViewModel(options)
        val seen = observe(model)

        model.sendMessage("Hello", null, mapPhoneNumber(mine), Contact().setName("Gus").setNumber("+13125550184", false))
        // The casts double as assertions: a Sent state, or a reason other than Invalid, fails with
        // a ClassCastException.
        val state = settledState(model, seen) as MessageSendState.NotSent
        val reason = state.reasonState as SendMessageValidationResult.Invalid
        assertTrue(reason.tosState is TosState.Unaccepted)
        // The unaccepted-terms state carries the recipient's number, not the sender's.
        assertEquals("+13125550184", (reason.tosState as TosState.Unaccepted).numberName)
    }

    /**
     * Preauth supplies the account id, and syncSmsStream from position 0 returns the whole stream
     * as raw text, so the checks match substrings of it.
     */
    private fun sentOnServer() = backend.api.baseApiService.syncSmsStream(backend.api.baseApiService.afterLoginPreauthSuccess().execute().body()!!.data!!.id, 0).execute().body()!!.string()
}
