package com.jalrador.sdk2.inquiry

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.camera.DeviceCamera
import app.number.ui.UnreadCountViewModel
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.entities.kyc.InquiryPayload
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The inquiry's screens, as the app opens them for an inquiry its server created: steps from the server, pictures from the camera stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InquiryFlowTest {
    @get:Rule
    val dir = TemporaryFolder()
    private val backend = SignedInBackend()
    private lateinit var activity: InquiryActivity

    private val url: String? = System.getProperty("alleren.api.url")

    @After
    fun stop() {
        backend.stop()
        if (url == null) System.clearProperty("alleren.api.url") else System.setProperty("alleren.api.url", url)
    }

    /** An inquiry created through the app's API, opened the way the app's launcher opens it; [before] runs steps first. */
    private fun open(before: (id: String, token: String) -> Unit = { _, _ -> }) {
        backend.signUp()
        val id = backend.api.baseApiService.getInquiry(InquiryPayload("")).execute().body()!!.data!!.inquiryId!!
        val token = http("api/v1/inquiries/$id/sessions", "")!!
        before(id, token)
        System.setProperty("alleren.api.url", backend.url)
        val app = backend.app
        activity = Robolectric.buildActivity(InquiryActivity::class.java, Inquiry.Contract(app).createIntent(app, Inquiry(id))).setup().get()
    }

    private fun http(path: String, body: String, token: String? = null): String? = OkHttpClient().newCall(Request.Builder()
        .url(backend.url + path).post(body.toRequestBody()).apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        .execute().use { org.json.JSONObject(it.body!!.string()).optJSONObject("data")?.optString("sessionToken") }

    private fun picture(): File = dir.newFile().also { f ->
        f.outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun tree(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    /** The screen's views, and those of a dialog open over it. */
    private fun views(): List<View> = listOfNotNull(activity.window.decorView,
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView).flatMap { tree(it) }

    private fun shown(text: String) = views().any { it.isShown && it is TextView && it.text.toString() == text }

    /** Waits (main looper, its clock and the server's answers) until [text] is on screen. */
    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10000
        while (!shown(text)) {
            assertTrue("'$text' not shown; on screen: " + views().filter { it.isShown && it is TextView }.map { (it as TextView).text }, System.currentTimeMillis() < end)
            // the clock moves on too: the selfie's countdown ticks each second
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20)
        }
    }

    private fun tap(text: String) {
        waitFor(text)
        // as a finger does: the text's view, or the row it stands in, takes the tap
        var v: View = views().last { it.isShown && it is TextView && it.text.toString() == text }
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun governmentIdCountryTypeBothSidesReviewedAndSubmitted() {
        open()
        waitFor("Verify your identity")
        // the title takes the colour of the server's style
        assertEquals(0xFF1B4DB1.toInt(), (views().first { it is TextView && it.text == "Verify your identity" } as TextView).currentTextColor)
        tap("Begin verifying")
        tap("United States")
        tap("Germany")
        tap("Continue")
        tap("ID card")
        waitFor("Front of ID card")
        DeviceCamera.pictureFile = dir.newFile().apply { writeText("not an image") }
        tap("Take photo")
        waitFor("The picture could not be read. Please try again.")
        DeviceCamera.pictureFile = picture()
        tap("Take photo")
        tap("Use this photo")
        tap("Take photo")
        waitFor("Check your photo")
        tap("Use this photo")
        waitFor("Take a selfie")
    }

    @Test
    fun selfieThenFormWithItsChecksThenTheResult() {
        open { id, token ->
            http("api/v1/inquiries/$id/transition", """{"meta":{"fromStep":"start","fromComponent":"begin"},"data":{}}""", token)
            http("api/v1/inquiries/$id/transition", """{"meta":{"fromStep":"government_id","fromComponent":"submit"},"data":{"country":"US","id_class":"pp"}}""", token)
        }
        DeviceCamera.pictureFile = picture()
        tap("Take photo")
        waitFor("Check your selfie")
        tap("Use this photo")
        waitFor("Your details")
        // the name row is a horizontal stack: last name beside first name, a gap between
        val (first, last) = views().filterIsInstance<com.google.android.material.textfield.TextInputLayout>()
        assertTrue("${first.left}-${first.right} ${last.left}-${last.right}", last.left > first.right && last.top == first.top)
        val fields = views().filterIsInstance<EditText>()
        fields[0].setText("Ann")
        tap("Submit")
        waitFor("can't be blank")
        assertEquals("can't be blank", views().filterIsInstance<com.google.android.material.textfield.TextInputLayout>()[1].error)
        fields[1].setText("Lee")
        fields[2].setText("01021990")
        // the select and the signature are checked too: left out, they come back as blank
        assertEquals("can't be blank", views().filterIsInstance<com.google.android.material.textfield.TextInputLayout>()[3].error)
        fields[3].performClick()
        tap("Student")
        assertEquals("Student", fields[3].text.toString())
        val pad = views().first { it.contentDescription == "Sign here" }
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 90f).forEach { (action, x) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 40f, 0))
        }
        tap("Submit")
        waitFor("Thank you")
        tap("Done")
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(InquiryResponse.Complete(activity.intent.getStringExtra(InquiryActivity.EXTRA_INQUIRY_ID)!!, "completed"),
            Inquiry.Contract(activity).parseResult(result.resultCode, result.resultIntent))
        // back home, the sync saves the number as the server has it now: the messages screen's number state takes it (its banner)
        val notifier = NumbersDBNotifier(backend.dispatchers)
        val state = UnreadCountViewModel(notifier).phoneNumberState
        NumbersDBTransaction(backend.session, notifier).save(PhoneNumber().apply { id = "verified" }, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("verified", state.value?.id)
    }
}
