/*
 * Drives the settings root screen inside SettingsScreenHost against a SignedInBackend account. The
 * test signs up and logs in, shows the root, and taps its rows and the log-out dialog. It then
 * checks both the fragment now in the container and the account manager's state. The host's
 * injector gives the root fragment the backend's account manager. My account gets that and also a
 * factory for its AccountSecurityViewModel. Each click is followed by idling the main looper, so
 * fragment transactions, dialog callbacks and started activities are done before anything is
 * asserted.
 */
package com.alleren.base.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.update.AccountSecurityViewModel
import app.analytics.BrazeManager
import com.alleren.base.R
import com.alleren.base.purchases.PurchaseStore
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.settings.account.AccountSettingsMyAccountFragment
import com.alleren.base.settings.account.AccountSettingsMyAccountFragmentMembersInjector
import com.alleren.base.settings.account.AccountSettingsRepository
import dagger.android.AndroidInjector
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import storage.MediaStorageImpl

/** The settings root: its rows open their screens, back returns to it, and log-out asks first and then goes to landing. */
@RunWith(RobolectricTestRunner::class)
class SettingsRootTest {
    /**
     * Kotlin runs property initialisers in declaration order, so installInApp has run before the
     * host below is built and its screens are created.
     */
    private val backend = SignedInBackend().apply { installInApp() }

    /**
     * The factory ignores modelClass and always builds an AccountSecurityViewModel. The unchecked
     * cast holds only while the screens handed this factory ask for that class; any other request
     * fails with a ClassCastException where the caller uses the result.
     */
    private val viewModels = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = with(backend) {
            // The registration service's client carries the backend's auth interceptor, so its
            // calls go out as the signed-in user.
            AccountSecurityViewModel(AccountSettingsRepository(accountManager, dispatchers, BrazeManager(app), MediaStorageImpl(app),
                service(AccountRegistrationService::class.java, OkHttpClient.Builder().addInterceptor(authInterceptor).build()),
                api.baseApiService, registrationRepository), PurchaseStore(backend).billing) as T
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so R.id.container exists before
     * show() adds a fragment.
     */
    private val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get().apply {
        // Fragments that match neither branch get nothing injected.
        injector = AndroidInjector { screen ->
            when (screen) {
                is AppSettingsRootFragment -> AppSettingsRootFragmentMembersInjector.injectAccountManager(screen, backend.accountManager)
                is AccountSettingsMyAccountFragment -> {
                    AccountSettingsMyAccountFragmentMembersInjector.injectAccountManager(screen, backend.accountManager)
                    AccountSettingsMyAccountFragmentMembersInjector.injectViewModelFactory(screen, viewModels)
                }
            }
        }
    }

    @After
    fun stop() = backend.stop()

    /**
     * A click only queues work. Idling the main looper runs the queued fragment transactions and
     * dialog shows before the caller looks at the screen.
     */
    private fun tap(id: Int) {
        host.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRootOpensMyAccountAndLogsOutOnlyAfterConfirming() {
        // The returned name is what the My account row and the account manager are later expected
        // to show.
        val name = backend.signUpAndLogIn("secret1")
        host.show(AppSettingsRootFragment())
        assertEquals(host.getString(2132017406), host.findViewById<TextView>(R.id.tv_screen_title).text.toString())
        // the update row shows the version the manifest names
        assertEquals("Version 1.0", host.findViewById<android.view.View>(R.id.check_for_updates)
            .findViewById<TextView>(R.id.tvSubtitle).text.toString())

        // navigateBack only pops the fragment back stack. Landing on the root again therefore
        // shows that this row opened My account through a back-stacked transaction.
        tap(R.id.account_settings)
        assertTrue(host.shown is AccountSettingsMyAccountFragment)
        assertEquals(name, host.findViewById<android.view.View>(R.id.change_account_username)
            .findViewById<TextView>(R.id.tvSubtitle).text.toString())
        host.navigateBack()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.shown is AppSettingsRootFragment)

        // cancelling the question keeps the account
        tap(R.id.logout_button)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // peekNextStartedActivity does not consume the recorded start. So a null here means
        // cancelling launched nothing, and the later nextStartedActivity sees only the start
        // caused by confirming.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(name, backend.accountManager.account?.username)
        assertNull(shadowOf(backend.app).peekNextStartedActivity())

        tap(R.id.logout_button)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming must both start the landing activity and clear the account;
        // nextStartedActivity consumes the recorded intent.
        assertEquals("com.alleren.base.landing.LandingPageActivity", shadowOf(backend.app).nextStartedActivity.component!!.className)
        assertNull(backend.accountManager.account)
    }
}
