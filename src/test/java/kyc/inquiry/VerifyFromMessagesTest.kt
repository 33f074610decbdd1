package kyc.inquiry

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alleren.base.R
import com.jalrador.sdk2.inquiry.Inquiry
import kyc.KycLauncher
import verification.ui.VerificationDialogFactory
import com.alleren.base.settings.DeviceApp
import com.alleren.base.repository.SignedInBackend
import com.jalrador.sdk2.inquiry.InquiryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.AllerenServer

/** A number that needs an identity check: the verification sheet's Continue creates the inquiry on the server, and the SDK's screen opens for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceApp::class)
class VerifyFromMessagesTest {
    companion object {
        /** The app's graph reads its base URL when AllerenApp starts: the backend stand-in must be up first. */
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("alleren.api.url", AllerenServer.start(0))
        }
    }

    private val backend = SignedInBackend()

    @After
    fun stop() = backend.stop()

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun continueCreatesTheInquiryAndOpensItsScreen() {
        backend.signUp()
        // signed in as the app's graph sees it
        backend.app.tokenRepository.saveTokens(backend.localTokens.accessToken!!, backend.localTokens.refreshToken!!)
        val api = backend.api.baseApiService
        // a London number: the server asks for an identity check before it is used
        val number = api.claimTrialNumber(api.getFreeNumbers("20").execute().body()!!.first().number, mapOf("name" to "UK"))
            .execute().body()!!.data!!
        backend.numbers.save(number, false)
        val connectivity = backend.app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        // the sheet as the messages screen's Verify opens it (a number not yet checked has no verification options) (that screen's list doesn't inflate here yet), injected by the app's graph
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var inquiryId: String? = null
        activity.supportFragmentManager.setFragmentResultListener("inquiry_id_request", activity) { _, bundle -> inquiryId = bundle.getString("inquiry_id_request") }
        val sheet = VerificationDialogFactory.createVerificationSheet(number.id, number.verificationOptionsEntity, activity)
        sheet.show(activity.supportFragmentManager, "VerifyYourIdentityBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()
        val continueText = activity.getString(R.string.continue_text)
        views(sheet.requireDialog().window!!.decorView).first { it is TextView && it.text.toString() == continueText }.performClick()
        SignedInBackend.waitFor { inquiryId != null }
        assertEquals("in_progress", backend.numberOnServer(number.id).verificationStatus)

        // the inquiry id goes to the identity SDK's screen
        KycLauncher().launch(inquiryId!!, activity.activityResultRegistry.register("inquiry", Inquiry.Contract(activity)) { })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(InquiryActivity::class.java.name, started.component!!.className)
        assertEquals(inquiryId, started.getStringExtra(InquiryActivity.EXTRA_INQUIRY_ID))
        assertEquals("in_progress", backend.numberOnServer(number.id).verificationStatus)
    }
}
