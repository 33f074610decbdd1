package com.alleren.base.number.messaging

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.alleren.base.R
import com.alleren.base.repository.ConversationFactory
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.http.apis.MediaApiService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sending.DeviceSettings

/** The thread's compose bar: blank text can't be sent; typed text is sent trimmed and the field empties. */
@RunWith(RobolectricTestRunner::class)
class ComposeTextTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun blankTextIsRefusedAndTypedTextGoesToTheOtherNumber() {
        val mine = backend.signUpWithNumber()
        val conversation = ConversationFactory.getInstance().createSMSConversation(mine, "+13125550181")
        val sender = DeviceSettings(backend.app, backend.api.baseApiService,
            FileRepository(backend.service(MediaApiService::class.java), backend.tokens, backend.dispatchers, OkHttpClient.Builder()))
        val sent = mutableListOf<String>()

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val compose = MessageCompose(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(compose)
        compose.setListener(object : MessageCompose.MessageComposeListener {
            override fun onTakeVideo() {}
            override fun onTakePicture() {}
            override fun onAttachmentClicked() {}
            override fun onSendMessage(message: String): Boolean {
                sent += message
                sender.sendText(conversation, message, mine.number)
                return true
            }
        }, true)
        val field = compose.findViewById<EditText>(R.id.message_content)
        val send = compose.findViewById<View>(R.id.button_send)

        // blank text leaves the send button off (the compose bar's only send path is that button)
        field.setText("   ")
        assertFalse(send.isEnabled || send.isClickable)

        field.setText("  See you at 6 ")
        assertTrue(send.isEnabled)
        send.performClick()
        assertEquals(listOf("See you at 6"), sent)
        assertEquals("", field.text.toString())
        assertFalse(send.isEnabled)

        // the server has it, sent from this number to the other one
        SignedInBackend.waitFor { sentOnServer().contains("See you at 6") }
        val server = sentOnServer()
        assertTrue(server, server.contains("See you at 6") && server.contains("+13125550181"))
    }

    private fun sentOnServer() = backend.api.baseApiService.syncSmsStream(backend.api.baseApiService.afterLoginPreauthSuccess().execute().body()!!.data!!.id, 0).execute().body()!!.string()
}
