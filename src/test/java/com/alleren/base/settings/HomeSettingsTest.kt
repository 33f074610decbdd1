/*
 * Runs home, settings and push flows as a signed-in user in the app's full graph, with the API
 * base URL pointed at AllerenServer by a system property set before any app is created. Each test
 * first calls logIn, which signs up on the server, stores the tokens in app.tokenRepository and
 * saves a signed-in Account through accountManager. It then builds MainActivity and taps through
 * views, idling the main looper after each step. Server-side effects are checked with separate
 * Retrofit clients or with the app's own baseApiService, and asynchronous work is awaited with
 * waitFor's polling loop.
 */
package com.alleren.base.settings

import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.TestAllerenApp
import com.alleren.base.home.LockScreenActivity
import com.alleren.base.home.MainActivity
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.core.util.CredentialHasher
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.TOSService
import com.alleren.base.widgets.SettingsItemView
import okhttp3.Credentials
import com.alleren.base.settings.account.integrations.IntegrationAuthenticateActivity
import contract.SlackSetupContract
import setup.SetupContract
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import start.AppStart
import stubs.server.AllerenServer
import zendesk.support.Support
import start.Push

/** The app on a device that has an ANDROID_ID (Robolectric's has none; the app's API client sends it with each request). */
class DeviceApp : TestAllerenApp() {
    override fun onCreate() {
        // Written before super.onCreate, so anything the app reads while it is being created
        // already sees an ANDROID_ID.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f3c0a7e21d94b66")
        super.onCreate()
    }
}

/**
 * App settings and pushes as a signed-in user reaches them from home (MainActivity), every screen
 * injected by the app's own graph (AllerenApp's AppComponent2) against the backend stand-in.
 * Needs home's side menu to inflate in MainActivity; the blocked-numbers case also the data-binding
 * mapper (BlockedNumbersFragment's HomeFragmentBinding).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceApp::class)
class HomeSettingsTest {
    companion object {
        /**
         * Set once for the class by server() and shared by every test's helper clients.
         */
        private lateinit var url: String

        /** The graph reads its base URL when the app is created: the backend stand-in must be up first. */
        @BeforeClass @JvmStatic
        fun server() {
            url = AllerenServer.start(0)
            // Runs before any test instance exists, so each application Robolectric creates for a
            // test reads this URL.
            System.setProperty("alleren.api.url", url)
        }
    }

    /**
     * A getter, so each use reads the current AllerenApp.instance; Robolectric creates a new
     * application for each test.
     */
    private val app get() = AllerenApp.instance

    init {
        // Runs for each test instance, before the test method.
        AppStart.online(RuntimeEnvironment.getApplication())
    }

    /** An account signed up on the server and signed in on this device, as a log-in leaves it; returns its name. */
    private fun logIn(): String {
        // nanoTime makes each name unique, so sign-ups in different tests never hit the server's
        // 409 for a name that is taken.
        val name = "home" + System.nanoTime() + "@example.org"
        val created = runBlocking {
            Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
                .create(AccountRegistrationService::class.java)
                .signUp(SignupPayload().setUsername(name).setPassword("secret1").setAcceptedTOS(true))!!.body()!!
        }
        // Tokens are saved first because the syncAccount call on the next line goes through the
        // app's signed-in API client.
        app.tokenRepository.saveTokens(created.accessToken, created.refreshToken)
        val account = runBlocking { app.baseApiManager.baseApiService.syncAccount() }!!.body()!!.data!!
        // Saved as signed in, which is the state a log-in leaves, so home treats the user as
        // signed in.
        app.accountManager.save(Account(account).apply { signedIn = true }, true)
        return name
    }

    /**
     * With 0, idleFor runs only what is already due. A positive value also moves the looper clock
     * forward, so delayed posts run too.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Polls up to 1200 times with a 50 ms sleep in each round, so 1200 × 50 ms is about one
     * minute. Each round idles the main looper so that posted results land. It throws
     * AssertionError if the time runs out.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 1200) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Clicks and then idles, so the screen's reaction is in place before the caller checks it.
     */
    private fun Activity.tap(id: Int) {
        findViewById<android.view.View>(id).performClick()
        idle()
    }

    /** The next screen the activity started (the system's permission prompts passed over). */
    private fun started(from: Activity): Intent? {
        // Skips started intents with no component, such as permission prompts, and returns null
        // once none are left.
        while (true) {
            val next = shadowOf(from).nextStartedActivity ?: return null
            if (next.component != null) return next
        }
    }

    /** Whether the server lets the name in with the password (as the log-in screen asks it). */
    private fun logsIn(name: String, password: String): Boolean = runBlocking {
        // Sends the name lowercased and the password hashed with the name as typed, the same form
        // BackendApiTest uses. isSuccessful is true for any 2xx answer.
        Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build().create(AuthenticationService::class.java)
            .signIn(Credentials.basic(name.lowercase(), CredentialHasher.hash(name, password)!!, Charsets.UTF_8)).isSuccessful
    }

    /** Home, then the menu's profile icon (the app settings), then My account. */
    private fun myAccount(): MainActivity = home().apply {
        // The idle lets the settings list appear before the account row is tapped.
        openProfile()
        idle()
        tap(R.id.account_settings)
    }

    /** Taps a row, types into the dialog it opens and confirms; returns the toast the screen then shows. */
    private fun Activity.typeIntoDialog(row: Int, vararg fields: Pair<Int, String>): String {
        // Reset so that the wait below sees only a toast shown after this confirm.
        ShadowToast.reset()
        tap(row)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        for ((id, text) in fields) dialog.findViewById<EditText>(id).setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The screen answers after a server call, so the toast is awaited rather than read at
        // once.
        waitFor { ShadowToast.shownToastCount() > 0 }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun theHomeMenuOpensSettingsAndMyAccount() {
        val name = logIn()
        val home = home()
        home.openProfile()
        idle()
        assertEquals(home.getString(2132017406), home.findViewById<TextView>(R.id.tv_screen_title).text.toString())
        home.tap(R.id.account_settings)
        // My account shows the signed-in name as the subtitle of the username row.
        assertEquals(name, home.findViewById<android.view.View>(R.id.change_account_username)
            .findViewById<TextView>(R.id.tvSubtitle).text.toString())
    }

    @Test
    fun myAccountRefusesAWrongCurrentPasswordAndTakesTheRightOne() {
        val name = logIn()
        val home = myAccount()
        // Fills the old-password field and puts the same new value in both the password and
        // confirmation fields.
        val change = { old: String, new: String ->
            home.typeIntoDialog(R.id.change_account_password, R.id.oldEt to old, R.id.password_edit_text to new,
                R.id.password_confirmation_edit_text to new) }
        // A wrong current password gets the invalid-password toast, and the log-in checks below
        // show that nothing changed.
        assertEquals(home.getString(R.string.invalid_password), change("wrong1", "secret2"))
        assertEquals(home.getString(R.string.change_password_success), change("secret1", "secret2"))
        // The server now accepts only the new password.
        assertTrue(logsIn(name, "secret2"))
        assertFalse(logsIn(name, "secret1"))
    }

    @Test
    fun deletingTheAccountFromMyAccountRemovesItAndReturnsToLanding() {
        val name = logIn()
        val home = myAccount()
        // Opens account deletion, picks a reason and presses delete, then confirms the first
        // dialog.
        home.tap(R.id.delete_account)
        home.tap(R.id.reason2)
        home.tap(R.id.btnDelete)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The second dialog's view is a text field; typing the word and confirming sends the
        // deletion.
        val word = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(word).view as EditText).setText("delete")
        word.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // peek leaves the intent in place for the next line to take, and waiting for a component
        // skips implicit intents.
        waitFor { shadowOf(app).peekNextStartedActivity()?.component != null }
        assertEquals("com.alleren.base.landing.LandingPageActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // Once the account is deleted, its old credentials are refused.
        assertFalse(logsIn(name, "secret1"))
    }

    @Test
    fun theNotificationSwitchIsSavedOnTheServer() {
        logIn()
        val home = home()
        home.openProfile()
        idle()
        home.tap(R.id.notification_settings)
        val marketing = home.findViewById<SettingsItemView>(R.id.firstItem).settingsSwitch
        // Flips whatever state the switch starts in, so the test holds whether marketing begins on
        // or off.
        val wanted = !marketing.isChecked
        marketing.performClick()
        waitFor { app.accountManager.account?.hasMarketing == wanted }
        // A client that adds the current access token itself, so the server check doesn't go
        // through the app's own client setup.
        val signedIn = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + app.tokenRepository.getAccessToken()).build()) }.build()
        val tos = Retrofit.Builder().baseUrl(url).client(signedIn).addConverterFactory(GsonConverterFactory.create()).build().create(TOSService::class.java)
        assertEquals(wanted, runBlocking { tos.shouldCheckMarketing().body()!!.data.marketingEnabled })
    }

    @Test
    fun aNumberBlockedFromMyAccountIsOnTheServerAndListed() {
        logIn()
        val home = myAccount()
        home.tap(R.id.blocked_numbers)
        home.findViewById<EditText>(R.id.etBlockPhone).setText("+12025550111")
        home.tap(R.id.block)
        // A lambda, so each poll fetches the list from the server again.
        val onServer = { app.baseApiManager.baseApiService.syncBlockedNumbers().execute().body()!!.data.map { it.number } }
        // The account is new, so the only blocked number on the server should be the one typed.
        waitFor { onServer() == listOf("+12025550111") }
        // The list screen fills its adapter after the save, so that is awaited as well.
        waitFor { home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvBlockedNumbers).adapter!!.itemCount > 0 }
    }

    @Test
    fun dropboxAndSlackAreConnectedThroughTheirSignInPages() {
        logIn()
        val accountId = app.accountManager.account!!.id
        // Both providers go through the same screen, each with its own setup intent.
        for ((provider, page) in listOf("dropbox" to SetupContract().createIntent(app, accountId),
                "slack" to SlackSetupContract().createIntent(app, accountId))) {
            // the back key leaves the page: that reads as abandoned (SetupContract's result), not as connected
            val left = Robolectric.buildActivity(IntegrationAuthenticateActivity::class.java, page).setup().get()
            // Leaving before any redirect must give RESULT_CANCELED.
            left.onBackPressed()
            assertEquals(Activity.RESULT_CANCELED, shadowOf(left).resultCode)
            // A new screen from the same intent for the redirect cases.
            val screen = Robolectric.buildActivity(IntegrationAuthenticateActivity::class.java, page).setup().get()
            val web = screen.findViewById<WebView>(R.id.webview)
            // Hands a URL to the screen's WebViewClient as if the page had navigated there.
            val redirect = { url: String -> shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url) }
            // the provider's page sends the user back without a code: the page stays, nothing is connected
            redirect("https://api.staging.example/users-api/$provider/token?error=access_denied")
            idle()
            assertFalse(screen.isFinishing)
            // signed in on the provider's page: its code connects the account on the server
            redirect("https://api.staging.example/users-api/$provider/token?code=c-$provider&state=$accountId")
            // Connecting goes through the server, so the screen finishes some time after the
            // redirect.
            waitFor { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // The server now lists the provider among the account's integrations.
            val connected = app.baseApiManager.baseApiService.syncIntegration().execute().body()!!.data.map { it.name }
            assertTrue(connected.contains(provider))
        }
    }

    @Test
    fun aPasscodeSetInSettingsIsAskedOnTheNextStartAndAWrongOneIsRefused() {
        logIn()
        val home = home()
        home.openProfile()
        idle()
        home.tap(R.id.app_settings)
        home.tap(R.id.passCodeLockScreenSettings)
        val pin = home.findViewById<EditText>(R.id.pinInput)
        // The same PIN is typed twice, the second entry confirming the first. Each entry gets 600
        // ms of looper time so the screen can take it.
        pin.setText("2468")
        idle(600)
        pin.setText("2468")
        idle(600)
        assertTrue(app.getSettings().isLockScreenEnabled)

        // the next start: home hands over to the lock screen
        AllerenApp.unlockedAt = 0L
        val next = home()
        val asked = shadowOf(next).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, asked.component!!.className)
        assertTrue(next.isFinishing)
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java, asked).setup().get()
        // Finds each keypad button by its id name digit_<d>_button and taps it, then gives the
        // screen 2 s of looper time to check the code.
        val type = { digits: String ->
            for (d in digits) lock.tap(lock.resources.getIdentifier("digit_${d}_button", "id", lock.packageName))
            idle(2000)
        }
        type("1357")
        assertFalse(lock.isFinishing)
        // A wrong code keeps the lock screen open and starts nothing.
        assertNull(started(lock))
        type("2468")
        assertTrue(lock.isFinishing)
        // The right code finishes the lock screen and opens home.
        assertEquals(MainActivity::class.java.name, started(lock)!!.component!!.className)
    }

    @Test
    fun diagnosticsRunFromSupportAndTheirReportIsSent() {
        logIn()
        val home = home()
        home.openProfile()
        idle()
        home.tap(R.id.support_settings)
        home.tap(R.id.run_diagnostics)
        home.tap(R.id.redButton)
        val button = home.findViewById<TextView>(R.id.redButton)
        // The button's text changes to the run-again label when diagnostics finish. The next click
        // then offers to send the results.
        waitFor { button.text.toString() == home.getString(R.string.ButtonTroubleshootingRunDiagnosticsAgain) }

        // Counted before sending, so the wait looks for a new request and not for one that already
        // exists.
        val tickets = Support.INSTANCE.provider().requestProvider().allRequests.size
        button.performClick()
        idle()
        val dialog = (home.supportFragmentManager.findFragmentByTag("DIAGNOSTICS_SEND_RESULTS") as DialogFragment).dialog as AlertDialog
        (shadowOf(dialog).view as EditText).setText("No ring on incoming calls")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { Support.INSTANCE.provider().requestProvider().allRequests.size > tickets }
        // The sent request's description begins with the typed text; whatever follows it is not
        // checked.
        assertTrue(Support.INSTANCE.provider().requestProvider().allRequests.last().description.startsWith("No ring on incoming calls"))
    }

    @Test
    fun aPushBecomesANotificationWhoseTapOpensItsScreen() {
        logIn()
        // Push.deliver hands the data map to the app as an incoming push. data.text becomes the
        // notification body, and ^u holds the link that the tap opens.
        Push.deliver(app, mapOf("data.type" to "Message", "data.text" to "Check your settings", "^u" to "alleren://settings"))
        // single() also checks that exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Check your settings", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // the tap: the link's activity, as the manifest resolves it, then the screen it names
        val tapped = shadowOf(notification.contentIntent).savedIntent
        // The activity is resolved from the manifest, as the system would when the tap fires, and
        // the dispatcher is then built from that explicit intent.
        val dispatcher = Robolectric.buildActivity(com.alleren.base.core.app.deepLinks.DeepLinkDispatcherActivity::class.java,
            Intent(tapped).setClassName(app, app.packageManager.resolveActivity(tapped, 0)!!.activityInfo.name)).setup().get()
        // The dispatcher starts home with an intent that names the linked screen, and home is
        // built from it.
        val opened = shadowOf(dispatcher).nextStartedActivity
        val home = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        idle()
        // The same title check as the menu test, showing that the link opened the settings screen.
        assertEquals(home.getString(2132017406), home.findViewById<TextView>(R.id.tv_screen_title).text.toString())
    }
}
