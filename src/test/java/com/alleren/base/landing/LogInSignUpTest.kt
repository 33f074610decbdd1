/*
 * Runs sign-up, log-in, password reset and social sign-in through the view models and use cases,
 * without screens, against the server SignedInBackend provides. Each test instance gets its own
 * backend: installed into the app in init, stopped after the test, with account names from
 * uniqueName. Requests answer asynchronously, so await idles the main looper and polls a LiveData
 * value until it reaches an end state. Results are checked in the view model states and also
 * outside them: the stored account and refresh token, and direct API calls to the same server.
 */
package com.alleren.base.landing

import android.os.Looper
import auth.AuthenticationType
import com.alleren.base.core.util.CredentialHasher
import com.alleren.base.landing.login.ForgotPasswordViewModel
import com.alleren.base.landing.login.LogInUseCaseImpl
import com.alleren.base.landing.login.LogInViewModel
import com.alleren.base.landing.login.ResetPasswordViewModel
import com.alleren.base.landing.signup.SignUpUseCaseImpl
import com.alleren.base.landing.signup.SignUpViewModel
import com.alleren.base.landing.usecases.SSOVisibilityUseCaseImpl
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.account.ForgotPasswordResource
import com.alleren.base.repository.account.LogInResource
import com.alleren.base.repository.account.SignUpResource
import com.alleren.base.repository.account.SignupPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import traffic.TrafficIdentifierImpl

/** Sign-up and log-in through the screens' view models and use cases, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LogInSignUpTest {
    /**
     * Every collaborator comes from one backend, so the view models, the repository and the direct
     * API checks all share the same account manager, tokens and server.
     */
    private val backend = SignedInBackend()
    private val app = backend.app
    private val accountManager = backend.accountManager
    private val tokens = backend.tokens
    private val tracker = backend.analytics
    private val settings = backend.settings
    private val registration = backend.registration
    private val authentication = backend.authentication
    private val repository = backend.registrationRepository
    private val sso = SSOVisibilityUseCaseImpl(settings)

    init {
        // a log-in enqueues the first sync (InitialSyncWorker); the data sync is not these jobs' part: the fixture's
        // WorkManager doesn't run it
        backend.installInApp()
    }

    @After
    fun stop() = backend.stop()

    /** Runs the main looper until the request's answer has come back. */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        // At most 200 rounds of idle, read and a 25 ms sleep. If done never holds, the last value
        // is returned and the assertion shows it.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(25)
        }
        return read()
    }

    @Test
    fun signUpNeedsTheTermsThenCreatesTheAccountAndStoresTheSession() {
        val ann = backend.uniqueName("ann")
        val viewModel = SignUpViewModel(tracker, sso, SignUpUseCaseImpl(repository, settings, TrafficIdentifierImpl(app)))
        // With permission already marked as asked, the terms are the only check left to fail.
        viewModel.setAskedForPermission(true)
        viewModel.signUp(ann, "secret1")
        // UNINITIALIZED is the value before any answer, so any other state is the result of this
        // attempt.
        assertEquals(SignUpResource.State.TOS_NOT_ACCEPTED, await({ viewModel.signUp.value.state }) { it != SignUpResource.State.UNINITIALIZED })

        viewModel.setAcceptTOS(true)   // the TOS sheet's Agree, marketing ticked
        // Sends the stored name and password again, now with the terms accepted.
        viewModel.repeatLastSignUpAttempt()
        // Stops on ERROR too, so a failure shows at once rather than after the whole wait.
        assertEquals(SignUpResource.State.SUCCESS, await({ viewModel.signUp.value.state }) {
            it == SignUpResource.State.SUCCESS || it == SignUpResource.State.ERROR })

        assertEquals(ann, accountManager.account?.username)
        assertNotNull(tokens.getRefreshToken())
        // the account is on the server: the same name can't be taken again
        assertEquals(409, kotlinx.coroutines.runBlocking {
            registration.signUp(SignupPayload().setUsername(ann).setPassword("x").setAcceptedTOS(true)).code() })
    }

    @Test
    fun logInChecksTheFieldsRefusesAWrongPasswordAndKeepsTheSession() {
        val bo = backend.uniqueName("bo")
        kotlinx.coroutines.runBlocking {
            registration.signUp(SignupPayload().setUsername(bo).setPassword("secret1").setAcceptedTOS(true))
        }
        val viewModel = LogInViewModel(tracker, sso, LogInUseCaseImpl(repository, settings, TrafficIdentifierImpl(app)))
        viewModel.setAskedForPermission(true)
        // as the screen does after each answer (the error dialog's button): the last answer is cleared
        val logIn = { name: String, password: String ->
            viewModel.errorAcknowledged()
            viewModel.logIn(name, password)
            await({ viewModel.logIn.value?.state }) { it != null && it != LogInResource.State.LOADING }
        }

        // An empty email gives INVALID_EMAIL and a three-character password gives
        // INVALID_PASSWORD. A well-formed wrong password reaches the server and comes back as
        // ERROR carrying the server's message.
        assertEquals(LogInResource.State.INVALID_EMAIL, logIn("", "secret1"))
        assertEquals(LogInResource.State.INVALID_PASSWORD, logIn(bo, "abc"))
        assertEquals(LogInResource.State.ERROR, logIn(bo, "secret2"))
        assertEquals("Wrong username or password", viewModel.logIn.value?.errorResponse?.message)
        // A refused log-in stores no account.
        assertNull(accountManager.account)

        assertEquals(LogInResource.State.SUCCESS, logIn(bo, "secret1"))
        // the next start finds the stored session and routes to home
        assertEquals(true, kotlinx.coroutines.runBlocking { SplashRoutingViewModel(backend.newAccountManager(), backend.dispatchers).isAccountAuthorized() })
    }

    @Test
    fun forgotPasswordMailsALinkWhoseTokenSetsTheNewPassword() {
        val cy = backend.uniqueName("cy")
        kotlinx.coroutines.runBlocking {
            registration.signUp(SignupPayload().setUsername(cy).setPassword("secret1").setAcceptedTOS(true))
        }
        val forgot = ForgotPasswordViewModel(repository)
        var sent: ForgotPasswordResource? = null
        // observeForever keeps the LiveData active so its values are delivered; sent holds the
        // latest one.
        forgot.forgotPasswordState.observeForever { sent = it as ForgotPasswordResource }
        // "cy" has no email form, so the answer is INVALID_EMAIL.
        forgot.sendPassword("cy")
        assertEquals(ForgotPasswordResource.State.INVALID_EMAIL, await({ sent?.state }) { it != null })

        // the stand-in prints the link it would mail
        val mail = java.io.ByteArrayOutputStream()
        val out = System.out
        System.setOut(java.io.PrintStream(mail, true))
        try {
            forgot.sendPassword(cy)
            assertEquals(ForgotPasswordResource.State.SUCCESS, await({ sent?.state }) {
                it == ForgotPasswordResource.State.SUCCESS || it == ForgotPasswordResource.State.ERROR })
        } finally {
            System.setOut(out)
        }
        // Regex.escape quotes the name; the token is the run of non-space characters after the
        // colon.
        val token = Regex("reset token for ${Regex.escape(cy)}: (\\S+)").find(mail.toString())!!.groupValues[1]

        val reset = ResetPasswordViewModel(repository)
        // An empty observer keeps this LiveData active so await can read its value.
        reset.resetPasswordResource.observeForever { }
        // The token from the mail must be set before changePassword, which sends it.
        reset.setToken(token)
        reset.changePassword(cy, "newpass1")
        assertEquals(FetchResource.State.SUCCESS, await({ (reset.resetPasswordResource.value as FetchResource<*>?)?.state }) {
            it == FetchResource.State.SUCCESS || it == FetchResource.State.ERROR })
        val credential = { password: String ->
            okhttp3.Credentials.basic(cy, CredentialHasher.hash(cy, password)!!, Charsets.UTF_8) }
        kotlinx.coroutines.runBlocking {
            // The new password signs in and the old one no longer does.
            assertEquals(200, authentication.signIn(credential("newpass1"), mapOf()).code())
            assertEquals(401, authentication.signIn(credential("secret1"), mapOf()).code())
        }
    }

    @Test
    fun googleSignUpThenLogOutThenSignInWithTheSameIdentity() {
        // the identity the Google sign-in stand-in hands back (GoogleSignInLauncher.GoogleSignInResponse.Success)
        val googleIdToken = "google-id-token-of-" + backend.uniqueName("dee")
        val signUp = SignUpViewModel(tracker, sso, SignUpUseCaseImpl(repository, settings, TrafficIdentifierImpl(app)))
        signUp.setAskedForPermission(true)
        signUp.setAcceptTOS(false)
        signUp.doSocialSignUp(googleIdToken, AuthenticationType.SocialAuthenticationType.Google)
        assertEquals(SignUpResource.State.SUCCESS, await({ signUp.signUp.value.state }) {
            it == SignUpResource.State.SUCCESS || it == SignUpResource.State.ERROR })
        // Kept to check that the later sign-in reaches this same account.
        val accountId = accountManager.account!!.id

        // log out (the settings' button): the stored session is gone
        app.logout(null)
        assertNull(accountManager.account)
        assertNull(tokens.getRefreshToken())

        val logIn = LogInViewModel(tracker, sso, LogInUseCaseImpl(repository, settings, TrafficIdentifierImpl(app)))
        logIn.setAskedForPermission(true)
        // A code no account uses; its ERROR shows the server does not sign in unknown identities.
        logIn.doSocialSignIn("apple-code-nobody-linked", AuthenticationType.SocialAuthenticationType.Apple)
        assertEquals(LogInResource.State.ERROR, await({ logIn.logIn.value?.state }) { it != null && it != LogInResource.State.LOADING })
        // Clears the error so the next await sees the new answer.
        logIn.errorAcknowledged()
        logIn.doSocialSignIn(googleIdToken, AuthenticationType.SocialAuthenticationType.Google)
        assertEquals(LogInResource.State.SUCCESS, await({ logIn.logIn.value?.state }) { it != null && it != LogInResource.State.LOADING })
        // The same id shows the Google sign-in found the account the sign-up created.
        assertEquals(accountId, accountManager.account?.id)
    }
}
