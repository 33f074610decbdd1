/*
 * Checks that the splash screen's routing decision follows the stored session across app starts.
 * Each call to nextStart builds a new AccountManager and SplashRoutingViewModel over the same
 * database file and the same settings preferences. Every check therefore sees only what earlier
 * steps persisted, never state held in memory. The test goes from no account, to a saved signed-in
 * account, to signed out, and asks whether the account is authorized after each step.
 */
package com.alleren.base.landing

import android.content.Context
import app.analytics.FirebaseUserProperties
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
import com.alleren.base.landing.google.GoogleSignOut
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.google.firebase.analytics.FirebaseAnalytics
import dispatchers.DispatchersProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reminders.SubscriptionReminderScheduler

@RunWith(RobolectricTestRunner::class)
class SplashRoutingViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** What the next start finds: a fresh graph over the same stored database. */
    private fun nextStart(): Pair<SplashRoutingViewModel, AccountManager> {
        // The database name and preferences are fixed, so each call reopens what earlier calls
        // wrote.
        val database = DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)
        val session = DaoMaster(database).newSession()
        val dispatchers = DispatchersProvider()
        val manager = AccountManager(AccountsDBTransaction(session), AccountDeletionDatabaseTransactions(database), prefs,
            SubscriptionReminderScheduler(dispatchers, AccountSubscriptionsDbTransaction(session)), NumberStatusWorkManagement(NumbersDBTransaction(session, NumbersDBNotifier(dispatchers)), dispatchers),
            FirebaseUserProperties(FirebaseAnalytics.getInstance(app)), GoogleSignOut(app, dispatchers))
        return SplashRoutingViewModel(manager, dispatchers) to manager
    }

    @Test
    fun aStoredSessionRoutesHomeUntilSignOut() = runBlocking {
        assertFalse(nextStart().first.isAccountAuthorized())
        // The save and the check that follows it use separate graphs, which share nothing but
        // storage.
        nextStart().second.save(Account().apply { id = "acc-1"; username = "alice@example.com"; signedIn = true }, true)
        assertTrue(nextStart().first.isAccountAuthorized())
        // After sign-out, a new graph again finds no authorized account.
        nextStart().second.signoutCurrentAccount()
        assertFalse(nextStart().first.isAccountAuthorized())
    }
}
