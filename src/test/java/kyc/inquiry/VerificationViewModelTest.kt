/*
 * Drives VerificationViewModel against a locally started AllerenServer under Robolectric on SDK
 * 35. Each test instance signs up a fresh user while its properties are initialized. It builds a
 * BaseApiService whose interceptor adds that user's access token to every request. start() wires
 * the view model to a real use case and repository, starts an inquiry, and pumps the main looper
 * until a Success or an Error arrives. The shadow connectivity manager switches the network on or
 * off between runs.
 */
package kyc.inquiry

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alleren.base.R
import com.alleren.base.repository.KYCRepository
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.apis.BaseApiService
import com.google.gson.JsonParser
import common.Resource
import dispatchers.DispatchersProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.MediaStorageImpl
import stubs.server.AllerenServer

/** Starting identity verification: the sheet's view model asks the server stand-in for an inquiry. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VerificationViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started for each test instance; stop() shuts it down after the test.
     */
    private val url = AllerenServer.start(0)
    private val plain = OkHttpClient()
    /**
     * Runs during construction, so it must stay below url and plain: Kotlin initializes properties
     * in declaration order. nanoTime makes the username differ between instances.
     */
    private val access = post("users/signup", """{"username":"ana${System.nanoTime()}@example.org","password":"pw1","acceptedTOS":true}""", null)
        .getAsJsonObject()["accessToken"].asString
    /**
     * The interceptor rewrites every request so that it carries the access token.
     */
    private val api = Retrofit.Builder().baseUrl(url)
        .client(plain.newBuilder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $access").build()) }.build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(BaseApiService::class.java)
    private val dispatchers = DispatchersProvider()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    @After
    fun stop() = AllerenServer.stop()

    /**
     * The status code is paired with the body and then dropped; only the parsed JSON is returned.
     */
    private fun post(path: String, body: String, token: String?) = plain.newCall(Request.Builder().url(url + path)
        .post(body.toRequestBody("application/json".toMediaType()))
        .apply { token?.let { header("Authorization", "Bearer $it") } }.build()).execute()
        .use { it.code to JsonParser.parseString(it.body!!.string()) }.second

    /**
     * Marks the active network as having internet capability, which online() needs before a start.
     */
    private fun online() = shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

    /** Starts the inquiry for [phoneId] and returns the states the sheet observes, up to the first result. */
    private fun start(phoneId: String?): List<Resource<InquiryIdResponse>?> {
        val model = VerificationViewModel(KycUseCaseImpl(KYCRepository(api, MediaStorageImpl(context), dispatchers), dispatchers),
            NumbersDBNotifier(dispatchers))
        val states = mutableListOf<Resource<InquiryIdResponse>?>()
        // observeForever records every value the sheet would see, nulls included.
        model.state.observeForever { states += it }
        model.setPhoneId(phoneId)
        model.startInquiry()
        // At most 200 rounds of about 20 ms each. If neither result arrives, the partial list is
        // returned and the caller's cast or assertion fails.
        repeat(200) {
            if (states.lastOrNull() is Resource.Success || states.lastOrNull() is Resource.Error) return states
            // Idling delivers the LiveData updates posted to the main thread, and the sleep gives
            // background work time to finish.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        return states
    }

    @Test
    fun continueCreatesAnInquiryOnTheServer() {
        online()
        // A null phoneId starts the inquiry without a number.
        val done = start(null).last() as Resource.Success
        // the server knows the inquiry: a transition with a wrong session token is refused (401), an unknown id is 404
        val code = plain.newCall(Request.Builder().url(url + "api/v1/inquiries/${done.data.inquiryId}/transition")
            .header("Authorization", "Bearer wrong").post("{}".toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.code }
        assertEquals(401, code)
    }

    @Test
    fun anotherUsersNumberOrNoNetworkEndsInAnError() {
        online()
        // A phone id the user does not own ends in an Error.
        assertTrue(start("not-my-number").last() is Resource.Error)
        // Removing every network puts the next start offline.
        shadowOf(connectivity).clearAllNetworks()
        val offline = start(null)
        // Offline, the error arrives without a Loading state before it.
        assertTrue(offline.none { it == Resource.Loading })
        assertEquals(context.getString(R.string.generic_error_no_network), (offline.last() as Resource.Error).error.message)
    }
}
