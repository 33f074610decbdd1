/*
 * Checks TokenRepository's refresh path against a hand-written AuthenticationService; each test
 * supplies the refreshToken answer. It also checks ClockDriftValidator's warning toast and
 * TokenValidator's expiry check. jwt builds three-segment tokens whose payload has iat set to now
 * and exp at a chosen offset, so only the payload timing matters to the code under test. Every
 * repository shares one TokenLocalDataSource over the "session" preferences, so what one call
 * stores, the next one reads.
 */
package com.alleren.base.repository.token

import android.content.Context
import android.util.Base64
import com.alleren.base.repository.account.AllerenAuthResponse
import com.alleren.base.repository.http.apis.AuthenticationService
import dispatchers.DispatchersProvider
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import com.alleren.base.R
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class TokenRepositoryTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
    private val localSource = TokenLocalDataSource(prefs)
    private val infoProvider = TokenInfoProvider()

    private fun jwt(expiresInMs: Long): String {
        // JWT times are in seconds. expiresInMs is divided by 1000 as well, so jwt(-1000) expired
        // a second ago and jwt(3_600_000) expires in an hour.
        val now = System.currentTimeMillis() / 1000
        val payload = """{"iat":$now,"exp":${now + expiresInMs / 1000}}"""
        // URL-safe Base64 with no line wraps and no padding, the form JWT segments use.
        val enc = { s: String -> Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        return enc("""{"alg":"HS256","typ":"JWT"}""") + "." + enc(payload) + ".c2ln"
    }

    private fun repository(refreshAnswer: (String) -> Response<AllerenAuthResponse>) = TokenRepository(
        localSource,
        object : AuthenticationService {
            // The refresh path never reaches signIn, so any call to it fails the test at once.
            override suspend fun signIn(credential: String, payload: Map<String, String?>?) = error("not used")
            override suspend fun refreshToken(refreshToken: String) = refreshAnswer(refreshToken)
        },
        TokenValidator(infoProvider),
        ClockDriftValidator(RuntimeEnvironment.getApplication(), DispatchersProvider()),
        infoProvider,
        DispatchersProvider(),
    )

    @Test
    fun refreshSendsStoredRefreshTokenAndKeepsTheNewPair() = runBlocking {
        val fresh = jwt(3_600_000)
        var sent: String? = null
        // Records what the repository sends and answers with a new pair: refresh-2 and a token
        // valid for an hour.
        val repository = repository { sent = it; Response.success(AllerenAuthResponse("refresh-2", fresh)) }
        // The stored access token has already expired, which is the state a refresh is meant for.
        repository.saveTokens(jwt(-1000), "refresh-1")

        val status = repository.refreshAccessToken(repository.getRefreshToken()!!, backoffDelay = 1)

        assertEquals(AccessTokenStatus.Success(fresh), status)
        // The repository puts "Bearer " in front of the stored refresh token before calling the
        // service.
        assertEquals("Bearer refresh-1", sent)
        // a new data source over the same preferences reads the kept session, as the next start does
        assertEquals(fresh, TokenLocalDataSource(prefs).accessToken)
        assertEquals("refresh-2", TokenLocalDataSource(prefs).refreshToken)
    }

    @Test
    fun rejectedRefreshClearsTheSession() = runBlocking {
        // A 401 with an empty body, the answer the service gives to a refresh token it refuses.
        val repository = repository { Response.error(401, "".toResponseBody(null)) }
        repository.saveTokens(jwt(-1000), "revoked")

        assertEquals(AccessTokenStatus.UnauthorizedError, repository.refreshAccessToken("revoked", backoffDelay = 1))
        assertNull(repository.getAccessToken())
        assertNull(repository.getRefreshToken())
    }

    @Test
    fun aTokenIssuedHoursAwayFromTheDeviceClockWarnsWithAToast() {
        val app = RuntimeEnvironment.getApplication()
        // Passes a time two hours ahead of the device clock.
        ClockDriftValidator(app, DispatchersProvider()).checkClockDrift(System.currentTimeMillis() + 2 * 3_600_000)
        // The check runs through the dispatchers, so the test waits briefly and then drains the
        // main looper before it reads the latest toast.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.clock_drift_error_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tokenIsSoonToExpireWithinFiveMinutesOrWhenUnreadable() {
        val validator = TokenValidator(infoProvider)
        // One minute left counts as soon and one hour does not. A string that does not parse as a
        // token also counts as soon to expire.
        assertTrue(validator.isTokenSoonToExpire(jwt(60_000)))
        assertFalse(validator.isTokenSoonToExpire(jwt(3_600_000)))
        assertTrue(validator.isTokenSoonToExpire("not-a-token"))
    }
}
