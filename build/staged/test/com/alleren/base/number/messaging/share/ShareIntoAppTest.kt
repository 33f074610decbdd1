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
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    private fun shareViewModel(options: AppOptions): SendMessageViewModel {
        val special = SpecialContactsProvider(ResourceProvider(backend.app))
        val numbers = PhoneNumberRepository(backend.numbers, NumbersDBNotifier(backend.dispatchers), backend.dispatchers)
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

    private fun settledState(model: SendMessageViewModel): MessageSendState {
        model.sendState.observeForever { }
        SignedInBackend.waitFor { model.sendState.value is MessageSendState.Sent || model.sendState.value is MessageSendState.NotSent }
        return model.sendState.value!!
    }

    @Test
    fun sharedTextIsSentFromTheChosenNumberToTheContact() {
        val mine = backend.signUpWithNumber()
        val friend = backend.User("fay")
        val model = shareViewModel(AppOptions(backend.prefs))
        val contact = Contact().setName("Fay").setNumber(friend.number, false)

        model.sendMessage("Look at this article", null, mapPhoneNumber(mine), contact)
        assertEquals(MessageSendState.Sent, settledState(model))
        SignedInBackend.waitFor { friend.api.baseApiService.syncSmsStream(friend.api.baseApiService.afterLoginPreauthSuccess().execute().body()!!.data!!.id, 0)
            .execute().body()!!.string().contains("Look at this article") }
        val inbox = friend.api.baseApiService.syncSmsStream(friend.api.baseApiService.afterLoginPreauthSuccess().execute().body()!!.data!!.id, 0).execute().body()!!.string()
        assertTrue(inbox, inbox.contains("Look at this article") && inbox.contains(mine.number))
    }

    @Test
    fun withNewTermsNotAcceptedTheShareIsNotSent() {
        val mine = backend.signUpWithNumber()
        val friend = backend.User("gus")
        val options = AppOptions(backend.prefs).apply { update("{\"unacceptedTos\": true}") }
        val model = shareViewModel(options)

        model.sendMessage("Hello", null, mapPhoneNumber(mine), Contact().setName("Gus").setNumber(friend.number, false))
        val state = settledState(model) as MessageSendState.NotSent
        val reason = state.reasonState as SendMessageValidationResult.Invalid
        assertTrue(reason.tosState is TosState.Unaccepted)
        assertEquals(friend.number, (reason.tosState as TosState.Unaccepted).numberName)
    }
}
