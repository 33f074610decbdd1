/*
 * Checks that an account saved as signed in is still found after the encrypted database is
 * reopened, and that find stops returning it once it is updated as signed out. Each openSession
 * call builds a new helper and session over the same file and preferences, so each later session
 * reads the rows the earlier one wrote.
 */
package com.alleren.base.repository.database

import android.content.Context
import com.alleren.base.repository.database.entities.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountsDBTransactionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** Opens the database the way the app's graph does: helper, key from preferences, session. */
    private fun openSession(): DaoSession {
        return DaoMaster(DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)).newSession()
    }

    @Test
    fun signedInAccountIsFoundAfterRestartAndGoneAfterSignOut() {
        val account = Account().apply { id = "acc-1"; username = "alice"; signedIn = true }
        AccountsDBTransaction(openSession()).save(account, true)

        // A new transaction over a new session, so find reads the stored row and nothing the first
        // instance held.
        val reopened = AccountsDBTransaction(openSession())
        assertEquals("alice", reopened.find()?.username)

        account.signedIn = false
        reopened.update(account, true, false)
        // The update went through the second session, and a third one no longer finds a signed-in
        // account.
        assertNull(AccountsDBTransaction(openSession()).find())
    }
}
