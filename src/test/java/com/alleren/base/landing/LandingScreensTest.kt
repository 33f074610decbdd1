/*
 * Drives the landing screens under Robolectric, from AppStart.launch to whatever activity they
 * start, against a server started once per class. Each test first calls start(), which sets up the
 * device: an Android id, a network with internet, granted permissions and a WorkManager built from
 * the app's own configuration. Clicks idle the main looper so their handlers run at once. Server
 * answers come back on other threads, so await keeps idling and polling until a condition holds.
 * Outcomes are read from the intents of started activities, from dialogs and toasts, and from the
 * stored refresh token.
 */
package com.alleren.base.landing

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.app.Destination
import com.alleren.base.home.MainActivity
import com.alleren.base.landing.apple.AppleSignInActivity
import com.alleren.base.repository.http.HTTPHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import start.AppStart
import stubs.server.AllerenServer

/** The landing screens as a user goes through them from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LandingScreensTest {
    companion object {
        /**
         * Runs once, before any test. AllerenServer.start(0) returns the base URL, which is
         * published as alleren.api.url; register() reads the URL back from that property.
         */
        @BeforeClass @JvmStatic
        fun server() {
            System.setProperty("alleren.api.url", AllerenServer.start(0))
        }
    }

    /**
     * JUnit makes a new instance per test, and nanoTime differs per instance. Accounts on the
     * server, which outlives the tests, therefore do not clash between tests.
     */
    private val name = "screens" + System.nanoTime() + "@example.org"

    /** An account that exists on the server (password secret1). */
    private fun register() = kotlinx.coroutines.runBlocking {
        // Builds its own Retrofit client against the same URL, so the account exists before the
        // screens start; the response of signUp is not checked.
        retrofit2.Retrofit.Builder().baseUrl(System.getProperty("alleren.api.url")!!)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
            .create(com.alleren.base.repository.http.apis.AccountRegistrationService::class.java)
            .signUp(com.alleren.base.repository.account.SignupPayload().setUsername(name).setPassword("secret1").setAcceptedTOS(true))
    }

    /** The device (its id, a network, the microphone and phone allowed) runs the app's own WorkManager; the app starts. */
    private fun start(): Activity {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "landing-device")
        val app = RuntimeEnvironment.getApplication() as AllerenApp
        val network = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so connectivity checks see the device
        // as online.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Installs a WorkManagerImpl built from the app's own configuration as the delegate, so
        // WorkManager.getInstance returns it and enqueued work runs on the configuration's
        // executor; the sign-up test waits on InitialSyncWorker through it.
        WorkManagerImpl.setDelegate(app.workManagerConfiguration.let { WorkManagerImpl(app, it, WorkManagerTaskExecutor(it.taskExecutor)) })
        // grantPermissions makes permission checks for these report granted, so no runtime request
        // is left pending.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE",
            "android.permission.READ_PHONE_NUMBERS", "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS")
        // Returns the Activity the app's start reaches, which the tests use as the landing screen.
        return AppStart.launch(20_000)
    }

    private fun click(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        // Idling runs everything the click posted to the main thread; work on other threads isn't
        // waited for, which is what await covers.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    /** Runs the main looper until done holds (answers come back from the server on other threads). */
    private fun <T> await(read: () -> T, done: (T) -> Boolean = { it != null }): T {
        // At most 400 rounds of idle, read and a 50 ms sleep, about 20 s in all. If done never
        // holds, the last read is returned and the caller's assertion fails on it. By default done
        // waits for a non-null value.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(50)
        }
        return read()
    }

    /** The screen the landing screen starts once the account's first sync is done. */
    private fun next(from: Activity): String? = await({ shadowOf(from.application).nextStartedActivity?.component?.className })

    /**
     * Only a dialog that is showing counts, so a dismissed one from an earlier step gives null and
     * await keeps polling.
     */
    private fun dialogMessage(): String? = await({ ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString() })

    @Test
    fun signUpAsksForTheTermsThenGoesHomeAndLogOutMakesTheNextStartShowTheLandingScreen() {
        val landing = start()
        click(landing, R.id.btn_create_account)
        type(landing, R.id.etEmail, name)
        type(landing, R.id.etPassword, "secret1")
        click(landing, R.id.signUpButton)
        // the terms sheet: agreeing sends the sign-up
        val terms = await({ ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.status_text) })
        // The !! fails the test at once if no terms sheet appeared within await's limit.
        terms!!.performClick()
        // Home as the next start shows the sign-up succeeded and a session was stored.
        assertEquals(MainActivity::class.java.name, next(landing))
        // the user stays on home until the first sync has ended
        await({ WorkManager.getInstance(landing).getWorkInfosForUniqueWork("InitialSyncWorker").get() }) { it.all { w -> w.state.isFinished } }

        // log out (the settings' button): the stored session is gone, the next start shows the landing screen
        AllerenApp.instance.logout(null)
        // logout itself starts the landing activity; this intent is read before the next launch so
        // it isn't mixed up with that launch's starts.
        assertEquals(LandingPageActivity::class.java.name, shadowOf(landing.application).nextStartedActivity?.component?.className)
        assertNull(AllerenApp.instance.tokenRepository.getRefreshToken())
        // With no refresh token left, a fresh launch ends on LandingPageActivity rather than home.
        assertEquals(LandingPageActivity::class.java, AppStart.launch(20_000).javaClass)
    }

    @Test
    fun logInShowsTheEmptyFieldAndTheWrongPasswordErrors() {
        // The account must exist first, so the second attempt fails on the password and not on an
        // unknown name.
        register()
        val landing = start()
        click(landing, R.id.btn_sign_in)
        type(landing, R.id.etPassword, "secret1")
        // Only the password is filled in, so the dialog shows the email_like_entity message.
        click(landing, R.id.login_button_clicked)
        assertEquals(landing.getString(R.string.email_like_entity), dialogMessage())
        // Dismissing it makes dialogMessage wait for the next dialog instead of returning this one
        // again.
        ShadowDialog.getLatestDialog().dismiss()

        type(landing, R.id.et_login_email, name)
        type(landing, R.id.etPassword, "secret2")
        click(landing, R.id.login_button_clicked)
        // The expected text comes from HTTPHelper, given the code and message the server returns
        // for a wrong password.
        assertEquals(HTTPHelper.getLocalizedErrorMessage(false, "4010102", "Wrong username or password"), dialogMessage())
        // A failed log-in starts no activity.
        assertNull(shadowOf(landing.application).nextStartedActivity)
    }

    @Test
    fun forgotPasswordShowsTheSentScreenAndTheMailedLinkSetsANewPasswordThenGoesHome() {
        register()
        val landing = start()
        click(landing, R.id.btn_sign_in)
        type(landing, R.id.et_login_email, name)
        click(landing, R.id.on_forgot_clicked)
        // the stand-in prints the link it would mail
        val mail = java.io.ByteArrayOutputStream()
        val out = System.out
        // The PrintStream autoflushes, so each printed line reaches the buffer at once. The
        // finally restores the real stream even if await's assertion throws.
        System.setOut(java.io.PrintStream(mail, true))
        try {
            click(landing, R.id.button_submit)
            // tv_email showing the entered name marks the sent screen. It also means the request
            // finished while output was still captured.
            assertEquals(name, await({ landing.findViewById<TextView>(R.id.tv_email)?.text?.toString() }))
        } finally {
            System.setOut(out)
        }
        // Regex.escape quotes the dots and the @ in the name; the token is the run of non-space
        // characters after the colon.
        val token = Regex("reset token for ${Regex.escape(name)}: (\\S+)").find(mail.toString())!!.groupValues[1]

        // the link opens the landing screen on the reset screen
        val reset = Robolectric.buildActivity(LandingPageActivity::class.java,
            android.content.Intent(landing, LandingPageActivity::class.java).putExtra("XTRAS_ITEM", Destination.RESET_PASSWORD).putExtra("token", token))
            .setup().get()
        // done compares with name, because the default non-null check would also accept a field
        // that is still empty.
        assertEquals(name, await({ reset.findViewById<TextView>(R.id.username)?.text?.toString() }) { it == name })
        type(reset, R.id.etPassword, "newpass1")
        click(reset, R.id.tvLogin)
        // Home as the next start shows the new password was accepted.
        assertEquals(MainActivity::class.java.name, next(reset))
    }

    @Test
    fun appleSignUpAsksForTheTermsThenTheApplePageAndGoesHome() {
        val landing = start()
        click(landing, R.id.btn_create_account)
        click(landing, R.id.ssoContainerApple)
        await({ ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.status_text) })!!.performClick()
        // Apple's sign-in page (AppleSignInActivity) opens for a result and ends on the app's redirect address with a code
        val request = await({ shadowOf(landing).nextStartedActivityForResult })!!
        while (shadowOf(landing.application).nextStartedActivity != null) Unit
        val page = Robolectric.buildActivity(AppleSignInActivity::class.java, request.intent).setup().get()
        val web = page.findViewById<WebView>(R.id.web_view)
        // A page start on the redirect address makes the activity finish with the code after
        // token=. Putting name into the code makes it differ between tests.
        shadowOf(web).webViewClient.onPageStarted(web, "https://www.staging.example/oauth/apple/android?token=apple-code-$name", null)
        // Hands the finished page's result code and intent back to the landing screen as its
        // activity result.
        shadowOf(landing).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(MainActivity::class.java.name, next(landing))
    }

    @Test
    fun googleLogInWithNoGoogleAccountOnTheDeviceSaysSo() {
        val landing = start()
        click(landing, R.id.btn_sign_in)
        // no system Credential Manager service (Credential Manager uses the manifest's provider) and no Google account:
        // the credential request finds no credential
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        System.setProperty("google.account", "")
        try {
            click(landing, R.id.social_google_sign_in)
            assertEquals(landing.getString(R.string.contacts2_delete_social_account_no_provider), await({ ShadowToast.getTextOfLatestToast() }))
        } finally {
            // Cleared in finally, so later tests run without the property even if the assertion
            // fails.
            System.clearProperty("google.account")
        }
        // The failure is reported by the toast alone; no dialog is left showing.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing))
    }
}
