/*
 * Drives the thread screen of a signed-in account's number, its shared-media grid and its media
 * downloads. Each test runs under SignedInHomeTest, opens screens through user.openThread, and
 * advances work with idle and waitFor. Some tests send through the UI and check the server's SMS
 * stream. Others write Event rows straight into the database with EventsDBTransaction.save and
 * wait for the screen to redraw. Files go to the server as raw OkHttp multipart posts to v1/media
 * with the account's bearer token, and the JSON reply's "file" field gives their address.
 */
package com.alleren.base.number.messaging

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.carousel.MediaCarouselFragment
import com.alleren.base.R
import com.alleren.base.core.util.AppUtils
import com.alleren.base.core.util.IconSets
import com.alleren.base.number.contacts.SharedMediaFragment
import com.alleren.base.number.messaging.SignedInHome.Companion.idle
import com.alleren.base.number.messaging.SignedInHome.Companion.rows
import com.alleren.base.number.messaging.SignedInHome.Companion.text
import com.alleren.base.number.messaging.SignedInHome.Companion.waitFor
import com.alleren.base.repository.ConversationFactory
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.entities.Event
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import navigation.FragmentNavigator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.server.AllerenServer
import java.io.File

/** The thread screen (NumberMessageDetailFragment) of a number, with the app's own graph against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ThreadScreenTest : SignedInHomeTest() {
    /**
     * Reads the rows through SignedInHome's rows(), which measures and lays out the list at a
     * fixed phone size, so the rows exist without a real window.
     */
    private fun AppCompatActivity.rows() = findViewById<RecyclerView>(R.id.conversation_recycler_view).rows()

    /**
     * Rows with no tvText view give null and are dropped, so texts() lists only the message texts.
     */
    private fun AppCompatActivity.texts() = rows().mapNotNull { it.text(R.id.tvText) }

    private fun AppCompatActivity.type(text: String) = findViewById<EditText>(R.id.message_content).setText(text)

    /**
     * Idles after the click so the work the click posted runs before the next check.
     */
    private fun AppCompatActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** OK on the question the screen asks. */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun aTypedTextIsSentAndShowsInTheThreadBlankTextIsNot() {
        val home = user.openThread("+13125550191")
        val send = home.findViewById<View>(R.id.button_send)

        // Text that is only spaces leaves the send button disabled.
        home.type("   ")
        assertFalse(send.isEnabled)

        // The spaces around the words are trimmed: " Running late " is sent and shown as "Running
        // late".
        home.type(" Running late ")
        assertTrue(send.isEnabled)
        home.tap(R.id.button_send)
        // The field is empty right after the tap, before the server has answered.
        assertEquals("", home.findViewById<EditText>(R.id.message_content).text.toString())
        waitFor { home.texts() == listOf("Running late") && user.sentOnServer().contains("Running late") }
        assertEquals(listOf("Running late"), home.texts())
        // Matches the JSON field in the server's record, so the message went to the right number.
        assertTrue(user.sentOnServer().contains("\"otherNumber\":\"+13125550191\""))

        // opened again, the thread reads it back; a tap on it shows when it was sent
        val again = user.openThread("+13125550191")
        waitFor { again.texts().isNotEmpty() }
        assertEquals(listOf("Running late"), again.texts())
        // A tap on the message content is what fills in its row's header timestamp.
        again.rows().single { it.text(R.id.tvText) == "Running late" }.findViewById<View>(R.id.layoutContentView).performClick()
        val timestamp = { again.rows().any { it.text(R.id.tvHeaderTimestamp)?.isNotEmpty() == true } }
        waitFor(timestamp)
        assertTrue(timestamp())
    }

    @Test
    fun aMessageThatFailsOnItsWayShowsSoInItsRow() {
        val home = user.openThread("+13125550196")
        // the thread's first page is in (a message saved before it lands is replaced by the page)
        val thread = home.supportFragmentManager.fragments.filterIsInstance<NumberMessageDetailFragment>().single()
        // ViewModelProvider on the same fragment returns the fragment's own view model, so this
        // waits on the list the screen shows.
        waitFor { ViewModelProvider(thread).get(NumberMessageViewModel::class.java).messages.value != null }
        val conversation = ConversationFactory.getInstance().createSMSConversation(user.number, "+13125550196")
        // on its way, saved as the sender saves it
        val sending = Event().apply {
            // The nanoTime suffix keeps each run's id distinct.
            id = "TMPSMS_${System.nanoTime()}"; acc = conversation.accId; type = Event.Type.Sms; number = user.number.number
            phone = conversation.phoneId; otherNumber = conversation.otherNumber; conversationId = conversation.conversationId
            direction = Event.Direction.Outgoing; isRead = true; state = "client_sending"; timestamp = System.currentTimeMillis(); text = "On my way"
        }
        EventsDBTransaction.save(sending, true)
        waitFor { "On my way" in home.texts() }
        // Gives null while the row is not shown, so the waits below keep polling until it appears.
        val failedMark = { home.rows().firstOrNull { it.text(R.id.tvText) == "On my way" }?.findViewById<View>(R.id.llTransmissionFailed)?.visibility }
        assertEquals(View.GONE, failedMark())

        // the sender marks it failed: the row is drawn again with the failed mark
        EventsDBTransaction.save(sending.apply { state = "client_failed" }, true)
        // The failed mark shows only after the event is saved again with state "client_failed".
        waitFor { failedMark() == View.VISIBLE }
        assertEquals(View.VISIBLE, failedMark())
    }

    @Test
    fun aSelectedMessageAndThenTheWholeConversationAreDeleted() {
        val home = user.openThread("+13125550192")
        // Both messages are sent through the screen, one after the other.
        listOf("First", "Second").forEach { home.type(it); home.tap(R.id.button_send) }
        waitFor { home.texts().size == 2 && user.sentOnServer().contains("Second") }
        assertEquals(listOf("First", "Second"), home.texts())

        // edit mode: the first message is marked, deleted and confirmed
        home.tap(R.id.header_end)
        // Edit mode is in once a row's selection button is shown.
        waitFor { home.rows().any { it.findViewById<View>(R.id.rbMessageDeletable)?.isShown == true } }
        home.rows().first { it.text(R.id.tvText) == "First" }.findViewById<View>(R.id.rbMessageDeletable).performClick()
        idle()
        // no_delete, confirmed, removes only the marked message.
        home.tap(R.id.no_delete)
        confirm()
        waitFor { home.texts() == listOf("Second") }
        assertEquals(listOf("Second"), home.texts())

        // yes_delete, confirmed, then empties the whole thread.
        home.tap(R.id.yes_delete)
        confirm()
        waitFor { home.texts().isEmpty() }
        assertEquals(emptyList<String>(), home.texts())
    }

    @Test
    fun aPhotoFromTheCameraIsSentAndOpensInThePlayer() {
        // The camera permission is granted before the tap, and the next step expects the capture
        // intent to start.
        shadowOf(user.app).grantPermissions(Manifest.permission.CAMERA)
        val home = user.openThread("+13125550193")
        home.tap(R.id.iv_camera)

        // the device's camera app is asked for a picture, writes it where it was told and answers OK
        val capture = shadowOf(home).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // Writes a 40×30 JPEG to the path the app keeps in AppUtils.lastImagePath, then returns
        // RESULT_OK with an empty Intent.
        File(AppUtils.lastImagePath).outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, Intent())

        // it shows in the thread, and the server holds the message with the upload's address
        waitFor { user.sentOnServer().contains("/media/") && home.rows().any { it.findViewById<View>(R.id.ivAttachment)?.isShown == true } }
        assertTrue(user.sentOnServer().contains("\"otherNumber\":\"+13125550193\""))
        // in the thread opened again, a tap on the photo opens the media player over home
        val again = user.openThread("+13125550193")
        waitFor { again.rows().any { it.findViewById<View>(R.id.ivAttachment)?.isShown == true } }
        again.rows().first { it.findViewById<View>(R.id.ivAttachment)?.isShown == true }.findViewById<View>(R.id.ivAttachment).performClick()
        // The player goes into R.id.layMain, the host's outer frame, over the screen in
        // R.id.container.
        waitFor { again.supportFragmentManager.findFragmentById(R.id.layMain) is MediaCarouselFragment }
        assertTrue(again.supportFragmentManager.findFragmentById(R.id.layMain) is MediaCarouselFragment)
        // the conversation's shared media, as a contact's Media button opens it, lists the photo
        FragmentNavigator.navigate(again.supportFragmentManager,
            SharedMediaFragment.newInstance(ConversationFactory.getInstance().createSMSConversation(user.number, "+13125550193")),
            IconSets.checkIcons(), false, true)
        // Treats a grid that is not inflated yet as empty, so the wait keeps polling.
        val grid = { again.findViewById<RecyclerView>(R.id.media_recycler_view)?.rows().orEmpty() }
        waitFor { grid().size == 1 }
        assertEquals(1, grid().size)
    }

    @Test
    fun aPhotoKeptPrivateOnTheServerLoadsThroughGlideWithTheAccountsToken() {
        // uploaded as a thread's photo is (isPrivateRead): the server hands it to its owner only
        val jpeg = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("upload", "photo.jpg", jpeg.toRequestBody("image/jpeg".toMediaType())).build()
        // The isPrivateRead=true query asks the server to serve the file only to its owner.
        val upload = Request.Builder().url(AllerenServer.baseUrl() + "v1/media?isPrivateRead=true").post(body)
            .header("Authorization", "Bearer " + user.app.tokenRepository.getAccessToken()).build()
        // The upload's address is the "file" field of the JSON reply.
        val url = JsonParser.parseString(OkHttpClient().newCall(upload).execute().body!!.string()).asJsonObject["file"].asString

        // Glide is static and would keep an earlier test's Application; the app's Glide module gives its loads the account's token
        Glide.tearDown()
        // submit() returns a future. The wait polls isDone, and a width of 4 matches the 4×3
        // bitmap that was uploaded.
        val photo = Glide.with(user.app).asBitmap().load(url).submit()
        waitFor { photo.isDone }
        assertEquals(4, photo.get().width)
    }

    /**
     * A photo from [other] as a new install's sync stores it: its server address, no file yet. The app's WorkManager
     * (with its own worker factory) runs the downloads asked for.
     */
    private fun receivedPhotoNotYetDownloaded(id: String, other: String) {
        // A 40×30 JPEG is uploaded with the account's token, so the event below points at a file
        // that really exists on the server.
        val jpeg = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val upload = Request.Builder().url(AllerenServer.baseUrl() + "v1/media").post(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("upload", "photo.jpg", jpeg.toRequestBody("image/jpeg".toMediaType())).build())
            .header("Authorization", "Bearer " + user.app.tokenRepository.getAccessToken()).build()
        val conversation = ConversationFactory.getInstance().createSMSConversation(user.number, other)
        // No localFileLocation is set, so the only copy of the photo is at its server address.
        EventsDBTransaction.save(Event().apply {
            setId(id); setAcc(user.number.accountId); setType(Event.Type.Sms); setDirection(Event.Direction.Incoming)
            setNumber(user.number.number); setPhone(user.number.id); setOtherNumber(other); setConversationId(conversation.conversationId)
            // The upload runs while the event is built, and its reply's "file" field becomes the
            // event's url.
            setUrl(JsonParser.parseString(OkHttpClient().newCall(upload).execute().body!!.string()).asJsonObject["file"].asString)
            setMediaType("image/jpeg"); setTimestamp(System.currentTimeMillis()); setStatus(true); setIsRead(true); setState("delivered")
        }, false)
        // setDelegate replaces the WorkManager singleton. After it, WorkManager.getInstance
        // returns an instance built from the app's workManagerConfiguration and task executor.
        androidx.work.impl.WorkManagerImpl.setDelegate(user.app.workManagerConfiguration.let {
            androidx.work.impl.WorkManagerImpl(user.app, it, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(it.taskExecutor)) })
    }

    @Test
    fun aPhotoKnownOnlyByItsServerAddressIsDownloadedAndShows() {
        receivedPhotoNotYetDownloaded("ev-photo", "+13125550196")

        // its row asks for the file (the app's WorkManager downloads it), and the photo shows once it is there
        val thread = user.openThread("+13125550196")
        // Counts only an attachment view that is shown and has a layout width above zero.
        val shown = { thread.rows().any { row -> row.findViewById<View>(R.id.ivAttachment)?.let { it.isShown && it.layoutParams.width > 0 } == true } }
        // Waits both for the stored event to get a local file and for the photo to appear in the
        // row.
        waitFor { EventsDBTransaction.find("ev-photo", user.number.number)?.localFileLocation != null && shown() }
        assertTrue(shown())
    }

    /** The conversation's shared media grid, as a contact's Media button opens it, over a thread with these received files in it. */
    private fun sharedMedia(other: String, vararg media: Pair<String, File>): AppCompatActivity {
        // Each file becomes an incoming delivered event that already has a local file, so the grid
        // needs no download.
        val conversation = ConversationFactory.getInstance().createSMSConversation(user.number, other)
        media.forEachIndexed { i, (type, file) ->
            EventsDBTransaction.save(Event().apply {
                // Ids combine the other number and the index, for example
                // "ev-media-+13125550184-0", which the GIF test looks up.
                setId("ev-media-$other-$i"); setAcc(user.number.accountId); setType(Event.Type.Sms); setDirection(Event.Direction.Incoming)
                setNumber(user.number.number); setPhone(user.number.id); setOtherNumber(other); setConversationId(conversation.conversationId)
                // A timestamp offset of i milliseconds keeps the files in the order they were
                // given.
                setMediaType(type); setUrl("media/$i"); setLocalFileLocation(file.path); setTimestamp(System.currentTimeMillis() + i)
                setStatus(true); setIsRead(true); setState("delivered")
            }, false)
        }
        val home = user.openThread(other)
        FragmentNavigator.navigate(home.supportFragmentManager, SharedMediaFragment.newInstance(conversation), IconSets.checkIcons(), false, true)
        return home
    }

    private fun AppCompatActivity.grid() = findViewById<RecyclerView>(R.id.media_recycler_view)?.rows().orEmpty()

    /**
     * A fresh temp file holding a 40×30 JPEG for each call.
     */
    private fun jpeg() = File.createTempFile("photo", ".jpg").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun aPhotoInTheSharedMediaShowsAsAPictureNotAsASoundClip() {
        val home = sharedMedia("+13125550181", "image/jpeg" to jpeg())
        waitFor { home.grid().size == 1 }
        val tile = home.grid().single()
        // A photo tile shows its image and hides both the center icon and the bottom-right text.
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.media_image_view).visibility)
        assertEquals(View.GONE, tile.findViewById<View>(R.id.iv_center_icon).visibility)
        assertEquals(View.GONE, tile.findViewById<View>(R.id.tv_bottom_right).visibility)
    }

    @Test
    fun aSoundClipInTheSharedMediaShowsTheSoundIcon() {
        val home = sharedMedia("+13125550183", "audio/mpeg" to File.createTempFile("clip", ".mp3"))
        waitFor { home.grid().size == 1 }
        val icon = home.grid().single().findViewById<android.widget.ImageView>(R.id.iv_center_icon)
        assertEquals(View.VISIBLE, icon.visibility)
        // createdFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.sound_icon, icon.drawable?.let { shadowOf(it).createdFromResId })
    }

    @Test
    fun aGifsTileTakenForASoundClipOpensTheClipOnATap() {
        // Every media source the shadow player opens reports a duration of 3000 ms and no
        // preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0) }
        val home = sharedMedia("+13125550184", "image/gif" to jpeg())
        waitFor { home.grid().size == 1 }
        // The stored GIF event, which is deleted below and then reused as the clip.
        val gif = EventsDBTransaction.find("ev-media-+13125550184-0", user.number.number)!!
        // the GIF is deleted, and its tile goes back to the grid's pool once it has slid out
        EventsDBTransaction.deleteFromList(listOf(gif), true)
        waitFor { home.grid().isEmpty() }
        // Advances the main looper by two seconds of virtual time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Lays out the grid once more after the slide-out, with no rows left.
        home.grid()
        // a sound clip comes in, and the tile shows it
        val clip = gif.apply { setId("ev-clip"); setLocalId(null); setMediaType("audio/mpeg"); setLocalFileLocation(File.createTempFile("clip", ".mp3").path) }
        EventsDBTransaction.save(clip, true)
        waitFor { home.grid().size == 1 }
        // The tap goes to the tile's presser view, and the media player should then open.
        home.grid().single().findViewById<View>(R.id.presser).performClick()
        idle()
        waitFor { home.supportFragmentManager.fragments.any { it is MediaCarouselFragment } }
        assertTrue(home.supportFragmentManager.fragments.any { it is MediaCarouselFragment })
    }

    @Test
    fun aTapOnAnEmojiMessagesStatusShowsWhenItWasSent() {
        val home = user.openThread("+13125550185")
        // A single character written as a UTF-16 surrogate pair.
        home.type("\uD83D\uDE00")
        home.tap(R.id.button_send)
        // The server check looks for the other number, not the text.
        waitFor { home.texts() == listOf("\uD83D\uDE00") && user.sentOnServer().contains("+13125550185") }
        val again = user.openThread("+13125550185")
        waitFor { again.texts().isNotEmpty() }
        // This time the tap is on the status icon rather than on the message content.
        again.rows().single { it.text(R.id.tvText) == "\uD83D\uDE00" }.findViewById<View>(R.id.status_icon).performClick()
        val timestamp = { again.rows().any { it.text(R.id.tvHeaderTimestamp)?.isNotEmpty() == true } }
        waitFor(timestamp)
        assertTrue(timestamp())
    }

    @Test
    fun aPhotosDownloadWorkSucceedsOnlyOnceTheFileIsThere() {
        receivedPhotoNotYetDownloaded("ev-worked", "+13125550186")

        // the app asks for the photo's file; once its work is done, the file is there
        com.alleren.base.repository.http.apis.DownloadMediaService.startDownloadService(EventsDBTransaction.find("ev-worked", user.number.number))
        val work = { androidx.work.WorkManager.getInstance(user.app).getWorkInfosByTag(com.alleren.base.core.platform.jobServices.DownloadMediaWorker::class.java.name).get() }
        // isFinished is true for succeeded, failed and cancelled work, so the wait ends in every
        // case and the assertion below decides.
        waitFor { work().singleOrNull()?.state?.isFinished == true }
        val file = EventsDBTransaction.find("ev-worked", user.number.number)?.localFileLocation
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, work().single().state)
        assertTrue(file != null && File(file).exists())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp") // a tall screen: more than five rows show at the top
    fun scrolledToItsTopALongThreadLoadsItsOlderMessages() {
        val conversation = ConversationFactory.getInstance().createSMSConversation(user.number, "+13125550197")
        // Message i is stamped start + i minutes, so "Message 39" is the newest, one minute old,
        // and "Message 0" is the oldest.
        val start = System.currentTimeMillis() - 40 * 60000L
        (0 until 40).forEach { i ->
            EventsDBTransaction.save(Event().apply {
                setId("ev-page-$i"); setAcc(user.number.accountId); setType(Event.Type.Sms); setDirection(Event.Direction.Incoming)
                setNumber(user.number.number); setPhone(user.number.id); setOtherNumber("+13125550197"); setConversationId(conversation.conversationId)
                setTimestamp(start + i * 60000L); setStatus(true); setIsRead(true); setState("delivered"); setText("Message $i")
            }, false)
        }
        val home = user.openThread("+13125550197")
        val list = home.findViewById<RecyclerView>(R.id.conversation_recycler_view)
        // the newest page (30) shows; at the top of it, the ten older ones are asked for
        waitFor { "Message 39" in home.texts() }
        // Scrolling to the top of the first page starts the load of the older messages.
        list.scrollToPosition(0)
        // Waits until the adapter holds more than 40 items before scrolling again.
        waitFor { list.adapter!!.itemCount > 40 }
        // Scrolls again to the list's new top, so the oldest rows are laid out and read.
        list.scrollToPosition(0)
        waitFor { "Message 0" in home.texts() }
        assertTrue("Message 0" in home.texts())
    }
}
