package com.alleren.base.landing

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.analytics.AnalyticsTracker
import app.analytics.BrazeEventTracker
import app.analytics.FirebaseEventTracker
import app.analytics.FirebaseUserProperties
import app.flags.RemoteConfigImpl
import auth.AuthenticationType
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.util.CredentialHasher
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.core.platform.notifications.TokenRegistrar
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.core.platform.sync.SyncRepository
import com.alleren.base.landing.google.GoogleSignOut
import com.alleren.base.landing.login.ForgotPasswordViewModel
import com.alleren.base.landing.login.LogInUseCaseImpl
import com.alleren.base.landing.login.LogInViewModel
import com.alleren.base.landing.login.ResetPasswordViewModel
import com.alleren.base.landing.signup.SignUpUseCaseImpl
import com.alleren.base.landing.signup.SignUpViewModel
import com.alleren.base.landing.usecases.SSOVisibilityUseCaseImpl
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.account.AccountRegistrationRepository
import com.alleren.base.repository.account.ForgotPasswordResource
import com.alleren.base.repository.account.LogInResource
import com.alleren.base.repository.account.SignUpResource
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.account.SocialRegistrationRepository
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.SettingDBTransaction
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.token.ClockDriftValidator
import com.alleren.base.repository.token.LegacyTokenRepository
import com.alleren.base.repository.token.TokenInfoProvider
import com.alleren.base.repository.token.TokenLocalDataSource
import com.alleren.base.repository.token.TokenRepository
import com.alleren.base.repository.token.TokenValidator
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import dispatchers.DispatchersProvider
import executors.AppExecutors
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminders.SubscriptionReminderScheduler
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.AllerenServer
import traffic.TrafficIdentifierImpl

/** Sign-up and log-in through the screens' view models and use cases, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LogInSignUpTest {
    private val url = AllerenServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val dispatchers = DispatchersProvider()
    private val database = DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)
    private val session = DaoMaster(database).newSession()

    private fun <T> service(type: Class<T>): T = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.STRICT).create()))
        .baseUrl(url).client(OkHttpClient()).build().create(type)

    private val accountManager = AccountManager(AccountsDBTransaction(session), AccountDeletionDatabaseTransactions(database), prefs,
        SubscriptionReminderScheduler(dispatchers, AccountSubscriptionsDbTransaction(session)), NumberStatusWorkManagement(NumbersDBTransaction(session, NumbersDBNotifier(dispatchers)), dispatchers),
        FirebaseUserProperties(FirebaseAnalytics.getInstance(app)), GoogleSignOut(app, dispatchers))
    private val infoProvider = TokenInfoProvider()
    private val authentication = service(AuthenticationService::class.java)
    private val registration = service(AccountRegistrationService::class.java)
    private val localTokens = TokenLocalDataSource(prefs)
    private val tokens = TokenRepository(localTokens, authentication, TokenValidator(infoProvider),
        ClockDriftValidator(app, dispatchers), infoProvider, dispatchers)
    private val tracker = AnalyticsTracker(FirebaseEventTracker(FirebaseAnalytics.getInstance(app), accountManager),
        BrazeEventTracker(Braze.getInstance(app)), accountManager)
    private val api = BaseApiManager(url, OkHttpClient.Builder(), AuthInterceptor(tokens, TokenValidator(infoProvider)),
        AuthAuthenticator(tokens, LegacyTokenRepository(accountManager, AccountsDBTransaction(session), authentication, localTokens), tracker))
    private val settings = AllerenSettings(SettingDBTransaction(session), accountManager, RemoteConfigImpl(FirebaseRemoteConfig.getInstance()), dispatchers)
    private val syncManager = SyncManager(
        SyncRepository(api, accountManager, NumbersDBTransaction(session, NumbersDBNotifier(dispatchers)), AccountSubscriptionsDbTransaction(session)),
        dispatchers, TokenRegistrar(prefs, api), prefs, accountManager, InitialSyncStatusDBTransaction(session))
    private val repository = AccountRegistrationRepository(accountManager, registration, api, settings, AppExecutors(), syncManager,
        SocialRegistrationRepository(registration, tokens, api.baseApiService, accountManager, settings, syncManager, dispatchers, tracker),
        tokens, authentication, ClockDriftValidator(app, dispatchers), infoProvider, tracker, dispatchers)
    private val sso = SSOVisibilityUseCaseImpl(settings)

    init {
        // a log-in enqueues the first sync (InitialSyncWorker); the data sync is not these jobs' part: it isn't run
        // (each test has a new Application; WorkManager's instance is static, so the last test's is dropped first)
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().setExecutor { }.build())
        // what the graph hands the Application (AllerenAppInjector): the log-in hooks use them
        (app as AllerenApp).let {
            it.accountManager = accountManager
            it.baseApiManager = api
            it.tokenRepository = tokens
            it.firebaseAnalytics = FirebaseAnalytics.getInstance(app)
            it.appOptions = AppOptions(prefs)
        }
    }

    @After
    fun stop() = AllerenServer.stop()

    /** Runs the main looper until the request's answer has come back. */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(25)
        }
        return read()
    }

    @Test
    fun signUpNeedsTheTermsThenCreatesTheAccountAndStoresTheSession() {
        val viewModel = SignUpViewModel(tracker, sso, SignUpUseCaseImpl(repository, settings, TrafficIdentifierImpl(app)))
        viewModel.setAskedForPermission(true)
        viewModel.signUp("ann@example.org", "secret1")
        assertEquals(SignUpResource.State.TOS_NOT_ACCEPTED, await({ viewModel.signUp.value.state }) { it != SignUpResource.State.UNINITIALIZED })

        viewModel.setAcceptTOS(true)   // the TOS sheet's Agree, marketing ticked
        viewModel.repeatLastSignUpAttempt()
        assertEquals(SignUpResource.State.SUCCESS, await({ viewModel.signUp.value.state }) {
            it == SignUpResource.State.SUCCESS || it == SignUpResource.State.ERROR })

        assertEquals("ann@example.org", accountManager.account?.username)
        assertNotNull(tokens.getRefreshToken())
        // the account is on the server: the same name can't be taken again
        assertEquals(409, kotlinx.coroutines.runBlocking {
            registration.signUp(SignupPayload().setUsername("ann@example.org").setPassword("x").setAcceptedTOS(true)).code() })
    }

    @Test
    fun logInChecksTheFieldsRefusesAWrongPasswordAndKeepsTheSession() {
        kotlinx.coroutines.runBlocking {
            registration.signUp(SignupPayload().setUsername("bo@example.org").setPassword("secret1").setAcceptedTOS(true))
        }
        val viewModel = LogInViewModel(tracker, sso, LogInUseCaseImpl(repository, settings, TrafficIdentifierImpl(app)))
        viewModel.setAskedForPermission(true)
        // as the screen does after each answer (the error dialog's button): the last answer is cleared
        val logIn = { name: String, password: String ->
            viewModel.errorAcknowledged()
            viewModel.logIn(name, password)
            await({ viewModel.logIn.value?.state }) { it != null && it != LogInResource.State.LOADING }
        }

        assertEquals(LogInResource.State.INVALID_EMAIL, logIn("", "secret1"))
        assertEquals(LogInResource.State.INVALID_PASSWORD, logIn("bo@example.org", "abc"))
        assertEquals(LogInResource.State.ERROR, logIn("bo@example.org", "secret2"))
        assertEquals("Wrong username or password", viewModel.logIn.value?.errorResponse?.message)
        assertNull(accountManager.account)

        assertEquals(LogInResource.State.SUCCESS, logIn("bo@example.org", "secret1"))
        // the next start finds the stored session and routes to home
        assertEquals(true, kotlinx.coroutines.runBlocking { SplashRoutingViewModel(accountManager, dispatchers).isAccountAuthorized() })
    }

    @Test
    fun forgotPasswordMailsALinkWhoseTokenSetsTheNewPassword() {
        kotlinx.coroutines.runBlocking {
            registration.signUp(SignupPayload().setUsername("cy@example.org").setPassword("secret1").setAcceptedTOS(true))
        }
        val forgot = ForgotPasswordViewModel(repository)
        var sent: ForgotPasswordResource? = null
        forgot.forgotPasswordState.observeForever { sent = it as ForgotPasswordResource }
        forgot.sendPassword("cy")
        assertEquals(ForgotPasswordResource.State.INVALID_EMAIL, await({ sent?.state }) { it != null })

        // the stand-in prints the link it would mail
        val mail = java.io.ByteArrayOutputStream()
        val out = System.out
        System.setOut(java.io.PrintStream(mail, true))
        try {
            forgot.sendPassword("cy@example.org")
            assertEquals(ForgotPasswordResource.State.SUCCESS, await({ sent?.state }) {
                it == ForgotPasswordResource.State.SUCCESS || it == ForgotPasswordResource.State.ERROR })
        } finally {
            System.setOut(out)
        }
        val token = Regex("reset token for cy@example.org: (\\S+)").find(mail.toString())!!.groupValues[1]

        val reset = ResetPasswordViewModel(repository)
        reset.resetPasswordResource.observeForever { }
        reset.setToken(token)
        reset.changePassword("cy@example.org", "newpass1")
        assertEquals(FetchResource.State.SUCCESS, await({ (reset.resetPasswordResource.value as FetchResource<*>?)?.state }) {
            it == FetchResource.State.SUCCESS || it == FetchResource.State.ERROR })
        val credential = { password: String ->
            okhttp3.Credentials.basic("cy@example.org", CredentialHasher.hash("cy@example.org", password)!!, Charsets.UTF_8) }
        kotlinx.coroutines.runBlocking {
            assertEquals(200, authentication.signIn(credential("newpass1"), mapOf()).code())
            assertEquals(401, authentication.signIn(credential("secret1"), mapOf()).code())
        }
    }

    @Test
    fun googleSignUpThenLogOutThenSignInWithTheSameIdentity() {
        // the identity the Google sign-in stand-in hands back (GoogleSignInLauncher.GoogleSignInResponse.Success)
        val googleIdToken = "google-id-token-of-dee"
        val signUp = SignUpViewModel(tracker, sso, SignUpUseCaseImpl(repository, settings, TrafficIdentifierImpl(app)))
        signUp.setAskedForPermission(true)
        signUp.setAcceptTOS(false)
        signUp.doSocialSignUp(googleIdToken, AuthenticationType.SocialAuthenticationType.Google)
        assertEquals(SignUpResource.State.SUCCESS, await({ signUp.signUp.value.state }) {
            it == SignUpResource.State.SUCCESS || it == SignUpResource.State.ERROR })
        val accountId = accountManager.account!!.id

        // log out (the settings' button): the stored session is gone
        (app as AllerenApp).logout(null)
        assertNull(accountManager.account)
        assertNull(tokens.getRefreshToken())

        val logIn = LogInViewModel(tracker, sso, LogInUseCaseImpl(repository, settings, TrafficIdentifierImpl(app)))
        logIn.setAskedForPermission(true)
        logIn.doSocialSignIn("apple-code-nobody-linked", AuthenticationType.SocialAuthenticationType.Apple)
        assertEquals(LogInResource.State.ERROR, await({ logIn.logIn.value?.state }) { it != null && it != LogInResource.State.LOADING })
        logIn.errorAcknowledged()
        logIn.doSocialSignIn(googleIdToken, AuthenticationType.SocialAuthenticationType.Google)
        assertEquals(LogInResource.State.SUCCESS, await({ logIn.logIn.value?.state }) { it != null && it != LogInResource.State.LOADING })
        assertEquals(accountId, accountManager.account?.id)
    }
}
