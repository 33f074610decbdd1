/*
 * Tests My account's password and username dialogs and the delete-account flow through
 * SettingsScreenHost. It uses a real AccountSettingsRepository built over the SignedInBackend.
 * Each dialog goes through typeIntoDialog, which returns the toast the screen answers with. logsIn
 * then asks the backend whether a name and password are still accepted. So every step checks both
 * what the user was told and what the server now allows. The host's injector wires My account and
 * the delete screen to one view-model factory. The init block marks the active network as having
 * internet before any test runs.
 */
package com.alleren.base.settings.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.sync.SyncStatusViewModel
import app.account.update.AccountSecurityViewModel
import app.analytics.BrazeManager
import com.alleren.base.R
import com.alleren.base.purchases.PurchaseStore
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.settings.SettingsScreenHost
import com.alleren.base.settings.signUpAndLogIn
import com.alleren.base.settings.account.delete.DeleteAccountFragment
import com.alleren.base.settings.account.delete.DeleteAccountFragmentInjector
import com.alleren.base.widgets.SettingsItemView
import dagger.android.AndroidInjector
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import storage.MediaStorageImpl

/**
 * My account (password, username) and deleting the account, typed into the settings screens,
 * against the backend stand-in; the graph's injection is stood in for by the host.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    /**
     * Declared first, so installInApp has run before the repository, factory and host below are
     * initialised.
     */
    private val backend = SignedInBackend().apply { installInApp() }

    /** The signed-in registration service, as ApiModule's AccountRegistrationServiceManager builds it. */
    private val repository = with(backend) {
        // One repository backs both view models the factory makes, so both screens act on the same
        // instance. Its client carries the backend's authenticator as well as the auth
        // interceptor.
        AccountSettingsRepository(accountManager, dispatchers, BrazeManager(app), MediaStorageImpl(app),
            service(AccountRegistrationService::class.java, OkHttpClient.Builder().addInterceptor(authInterceptor).authenticator(authenticator).build()),
            api.baseApiService, registrationRepository)
    }

    /** The view models the graph's factory makes for these screens. */
    private val viewModels = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = with(backend) {
            // Dispatches on the requested class. Any other class throws IllegalArgumentException
            // naming it, so a screen asking for a view model not wired here fails at once.
            when (modelClass) {
                AccountSecurityViewModel::class.java -> AccountSecurityViewModel(repository, PurchaseStore(backend).billing)
                // SyncStatusViewModel also gets the backend's sync manager and number store,
                // alongside the shared repository.
                SyncStatusViewModel::class.java -> SyncStatusViewModel(accountManager, syncManager, repository, dispatchers, numbers)
                else -> throw IllegalArgumentException(modelClass.name)
            } as T
        }
    }

    /**
     * Besides the account manager and factory, My account receives the backend's api manager and
     * settings. The delete screen only receives the factory.
     */
    private val host = Robolectric.buildActivity(SettingsScreenHost::class.java).setup().get().apply {
        injector = AndroidInjector { screen ->
            when (screen) {
                is AccountSettingsMyAccountFragment -> {
                    AccountSettingsMyAccountFragmentMembersInjector.injectAccountManager(screen, backend.accountManager)
                    AccountSettingsMyAccountFragmentMembersInjector.injectApiManager(screen, backend.api)
                    AccountSettingsMyAccountFragmentMembersInjector.injectSettings(screen, backend.settings)
                    AccountSettingsMyAccountFragmentMembersInjector.injectViewModelFactory(screen, viewModels)
                }
                is DeleteAccountFragment -> DeleteAccountFragmentInjector.injectViewModelFactory(screen, viewModels)
            }
        }
    }

    /**
     * Runs after the property initialisers above, so the backend's app exists. Giving the active
     * network NET_CAPABILITY_INTERNET makes code that reads its capabilities see the device as
     * online.
     */
    init {
        val connectivity = backend.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun stop() = backend.stop()

    private fun signUpAndLogIn(password: String) = backend.signUpAndLogIn(password)

    /**
     * isPasswordValid suspends; runBlocking makes it a plain call that returns whether the backend
     * accepts this name and password now.
     */
    private fun logsIn(name: String, password: String) = runBlocking { backend.registrationRepository.isPasswordValid(name, password) }

    /** Taps a row, types into the dialog it opens and confirms; returns the toast the screen then shows. */
    private fun typeIntoDialog(row: Int, vararg fields: Pair<Int, String>): String {
        // Clearing earlier toasts makes the count below start at zero, so only the answer to this
        // submission can end the wait.
        ShadowToast.reset()
        // Finishes queued main-thread work left by the previous step, such as a dialog closing,
        // before the row is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        host.findViewById<android.view.View>(row).performClick()
        // The latest dialog is the one this row just opened; fields are matched by view id inside
        // it.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        for ((id, text) in fields) dialog.findViewById<EditText>(id).setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The answer comes after a request off the main thread, so the test polls until the screen
        // posts its toast.
        waitFor { ShadowToast.shownToastCount() > 0 }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun text(id: Int) = host.getString(id)

    @Test
    fun myAccountChangesThePasswordOnlyWithTheRightCurrentOne() {
        val name = signUpAndLogIn("secret1")
        host.show(AccountSettingsMyAccountFragment.newInstance())
        val change = { old: String, new: String, again: String ->
            typeIntoDialog(R.id.change_account_password, R.id.oldEt to old, R.id.password_edit_text to new, R.id.password_confirmation_edit_text to again) }

        // An empty new password is rejected with the too-short message before the current password
        // matters.
        assertEquals(text(R.string.password_too_short), change("secret1", "", ""))
        assertEquals(text(R.string.invalid_password), change("wrong1", "secret2", "secret2"))
        // The rejected attempt must leave the original password working.
        assertTrue(logsIn(name, "secret1"))

        // After a successful change, the old password fails and only the new one logs in.
        assertEquals(text(R.string.change_password_success), change("secret1", "secret2", "secret2"))
        assertFalse(logsIn(name, "secret1"))
        assertTrue(logsIn(name, "secret2"))
    }

    @Test
    fun myAccountMovesTheLogInToANewAddress() {
        val name = signUpAndLogIn("secret1")
        host.show(AccountSettingsMyAccountFragment.newInstance())
        // A fresh unique name, so the move never collides with another account's name.
        val newName = backend.uniqueName("moved")
        val change = { new: String, again: String, password: String ->
            typeIntoDialog(R.id.change_account_username, R.id.dialog_username_et_edit_text to new, R.id.phone_edit_text to again,
                R.id.password_edit_text to password) }

        // Empty name fields give the fields-required message even with the right password.
        assertEquals(text(R.string.change_username_fields_required), change("", "", "secret1"))
        assertEquals(text(R.string.invalid_password), change(newName, newName, "wrong1"))

        assertEquals(text(R.string.change_username_success), change(newName, newName, "secret1"))
        // A lambda, so each call reads the row as it is then rather than a copy taken once.
        val subtitle = { host.findViewById<SettingsItemView>(R.id.change_account_username).findViewById<android.widget.TextView>(R.id.tvSubtitle).text.toString() }
        // the row shows the account as saved, which comes back on the main looper
        waitFor { subtitle() == newName }
        assertEquals(newName, subtitle())
        assertTrue(logsIn(newName, "secret1"))
        // After the move, only the new name logs in with the same password.
        assertFalse(logsIn(name, "secret1"))
    }

    @Test
    fun deletingTheAccountNeedsTheWordAndThenRemovesItAndReturnsToLanding() {
        val name = signUpAndLogIn("secret1")
        host.show(DeleteAccountFragment.newInstance())
        // A reason is picked before Delete is tapped. Each confirm then accepts the first dialog
        // and types the word into the second dialog, whose whole view is an EditText.
        host.findViewById<android.widget.RadioButton>(R.id.reason2).performClick()
        val confirm = { word: String ->
            shadowOf(android.os.Looper.getMainLooper()).idle()
            host.findViewById<android.view.View>(R.id.btnDelete).performClick()
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val reason = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            (shadowOf(reason).view as EditText).setText(word)
            reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }

        // A word other than "delete" ends in an error dialog, and the account still logs in.
        confirm("remove")
        assertEquals(text(R.string.deion_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertTrue(logsIn(name, "secret1"))

        confirm("delete")
        // Deletion finishes asynchronously, so the test waits for the landing activity to be
        // started. Then the account no longer logs in and the account manager holds none.
        waitFor { shadowOf(backend.app).peekNextStartedActivity() != null }
        assertEquals("com.alleren.base.landing.LandingPageActivity", shadowOf(backend.app).nextStartedActivity.component!!.className)
        assertFalse(logsIn(name, "secret1"))
        assertNull(backend.accountManager.account)
    }
}
