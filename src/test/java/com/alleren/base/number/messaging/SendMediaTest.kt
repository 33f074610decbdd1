/*
 * Sends a photo, a voice clip and a video through DeviceSettings.sendMedia in one SMS
 * conversation, then checks both the stored thread and the server's SMS stream. Each file is
 * written to the app's cache directory, and its path is handed to sendMedia under an explicit MIME
 * type. threadEvents reads the conversation back through MessageRepository. The media events are
 * sorted by timestamp, so their order should match the order of the three sends. Each event's
 * upload url must appear in the server's stream, which ties the local rows to the uploaded files.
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sending.DeviceSettings
import java.io.File

/** A photo, a voice message and a video sent in a thread: uploaded, delivered, and shown as their kinds. */
@RunWith(RobolectricTestRunner::class)
class SendMediaTest {
    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    private fun thread(conversation: Conversation) = threadEvents(backend.session, conversation)

    /**
     * Writes the bytes into a file under the cache directory and returns it, so each call can pass
     * its path to sendMedia.
     */
    private fun file(name: String, bytes: ByteArray) = File(backend.app.cacheDir, name).apply { writeBytes(bytes) }

    @Test
    fun photoVoiceAndVideoReachTheOtherNumberAndShowAsTheirKinds() {
        val mine = backend.signUpWithNumber()
        val conversation = ConversationFactory.getInstance().createSMSConversation(mine, "+13125550182")
        // The upload client gets the account's auth interceptor, and the FileRepository is shared
        // by all three sends.
        val files = FileRepository(backend.service(MediaApiService::class.java, OkHttpClient.Builder().addInterceptor(backend.authInterceptor).build()),
            backend.tokens, backend.dispatchers, OkHttpClient.Builder())
        val sender = DeviceSettings(backend.app, backend.api.baseApiService, files)
        // A real JPEG, compressed from a 4×3 bitmap at quality 90.
        val photo = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // Short fixed byte arrays, sent under the MIME types given in the calls below.
        val voice = byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112, 77, 52, 65)
        val video = byteArrayOf(0, 0, 0, 32, 102, 116, 121, 112, 109, 112, 52, 50)

        sender.sendMedia(conversation, mine.number, "image/jpeg", file("photo.jpg", photo).path, null)
        sender.sendMedia(conversation, mine.number, "audio/mp4", file("voice.m4a", voice).path, null)
        sender.sendMedia(conversation, mine.number, "video/mp4", file("clip.mp4", video).path, null)

        // Filtering on mediaType keeps only the media events. Sorting by timestamp lines them up
        // with the three sends.
        val shown = thread(conversation).filter { it.mediaType != null }.sortedBy { it.timestamp }
        assertEquals(listOf("image/jpeg", "audio/mp4", "video/mp4"), shown.map { it.mediaType })
        assertTrue(shown[0].isPhoto() && shown[1].isAudio && shown[2].isVideo)
        // No event may still be temporary or marked failed, so every send has finished.
        assertTrue(shown.none { it.isTemporarySms || it.isFailed() })

        // the server's messages carry each upload's address
        val stream = backend.api.baseApiService.syncSmsStream(backend.api.baseApiService.afterLoginPreauthSuccess().execute().body()!!.data!!.id, 0).execute().body()!!.string()
        // The !! fails the test if any media event has no upload address.
        val urls = shown.map { it.url!! }
        assertTrue(urls.all { stream.contains(it) })
    }
}
