/*
 * Runs the app's Retrofit services and TokenRepository against AllerenServer on a free loopback
 * port. The cases are sign-up, a name conflict that ignores case, log-in with the hashed
 * credential, an authorized call through AuthInterceptor, and refresh-token rotation. The
 * repository keeps its tokens in the "session" preferences and refreshes through the same
 * AuthenticationService the test calls. The server is stopped after each test.
 */
package com.alleren.base.repository.http.apis

import android.content.Context
import com.alleren.base.core.util.CredentialHasher
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.token.AccessTokenStatus
import com.alleren.base.repository.token.ClockDriftValidator
import com.alleren.base.repository.token.TokenInfoProvider
import com.alleren.base.repository.token.TokenLocalDataSource
import com.alleren.base.repository.token.TokenRepository
import com.alleren.base.repository.token.TokenValidator
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.Strictness
import dispatchers.DispatchersProvider
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.AllerenServer

/** The app's API client against the backend stand-in in stubs/, started on loopback. */
@RunWith(RobolectricTestRunner::class)
class BackendApiTest {
    private val url = AllerenServer.start(0)
    private val infoProvider = TokenInfoProvider()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)

    /** Built as ApiModule builds its services: strict Gson, the base URL the setting gives. */
    private fun <T> service(type: Class<T>): T = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.STRICT).create()))
        .baseUrl(url).client(OkHttpClient()).build().create(type)

    private val authentication = service(AuthenticationService::class.java)
    private val registration = service(AccountRegistrationService::class.java)
    /**
     * Refreshes through the authentication service built above, so any token pair it stores comes
     * from this server.
     */
    private val tokens = TokenRepository(TokenLocalDataSource(prefs), authentication, TokenValidator(infoProvider),
        ClockDriftValidator(RuntimeEnvironment.getApplication(), DispatchersProvider()), infoProvider, DispatchersProvider())

    @After
    fun stop() = AllerenServer.stop()

    @Test
    fun signUpThenLogInWithTheHashedPassword() = runBlocking {
        val payload = SignupPayload().setUsername("Ann@example.org").setPassword("secret1").setAcceptedTOS(true).setMarketingEnabled(true)
        // Sign-up answers 200, and its body carries a token pair, which the second test uses.
        assertEquals(200, registration.signUp(payload)!!.code())
        // the name is taken now, whatever its case
        assertEquals(409, registration.signUp(SignupPayload().setUsername("ann@example.org").setPassword("x").setAcceptedTOS(true))!!.code())

        // as AccountRegistrationRepository.doLogin sends them: the name lowercased, the password hashed with the name as typed
        val credential = { password: String ->
            Credentials.basic("ann@example.org", CredentialHasher.hash("Ann@example.org", password), StandardCharsets.UTF_8)
        }
        // Right name, wrong password: the server answers 401 with a JSON body, and the next line
        // reads that body's message field.
        val wrong = authentication.signIn(credential("secret2"), mapOf())!!
        assertEquals(401, wrong.code())
        assertEquals("Wrong username or password", JsonParser.parseString(wrong.errorBody()!!.string()).asJsonObject["message"].asString)
        // The successful log-in body carries the access and refresh tokens that are saved next.
        val logIn = authentication.signIn(credential("secret1"), mapOf())!!.body()!!

        // the app's interceptor bears the stored access token on the client TOSApiManager builds
        tokens.saveTokens(logIn.accessToken, logIn.refreshToken)
        // TOSApiManager gets only the base URL and a client builder with AuthInterceptor added, so
        // this call depends on the interceptor sending the stored token. The sign-up enabled
        // marketing, and this reads it back as true.
        val tos = TOSApiManager(url, OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokens, TokenValidator(infoProvider)))).tosService
        assertTrue(tos.shouldCheckMarketing().body()!!.data!!.marketingEnabled)
    }

    @Test
    fun refreshGivesANewPairAndRefusesTheUsedRefreshToken() = runBlocking {
        val first = registration.signUp(SignupPayload().setUsername("bo@example.org").setPassword("pw").setAcceptedTOS(true))!!.body()!!
        tokens.saveTokens(first.accessToken, first.refreshToken)

        // backoffDelay is set to 1 so that no wait in the refresh holds up the test.
        assertTrue(tokens.refreshAccessToken(first.refreshToken, backoffDelay = 1) is AccessTokenStatus.Success)
        // The server rotated the refresh token, so the stored one now differs from the one sign-up
        // gave.
        assertNotEquals(first.refreshToken, tokens.getRefreshToken())

        // a used refresh token gets 401, and the app drops the session
        assertEquals(AccessTokenStatus.UnauthorizedError, tokens.refreshAccessToken(first.refreshToken, backoffDelay = 1))
        // After the 401, the repository has cleared the stored access token.
        assertNull(tokens.getAccessToken())
    }
}
