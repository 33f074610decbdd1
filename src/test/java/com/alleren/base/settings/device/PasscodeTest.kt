/*
 * Saves a PIN encrypted with AesCrypto, with the lock switch on, through one AllerenSettings, then
 * checks that a later AllerenSettings built over the same database sees both values. It also
 * checks that decrypting the stored value matches only that PIN. Each start() builds the full
 * chain again: the encrypted database, a DAO session, and AccountManager with its collaborators.
 * Two starts therefore share only the database file and the "settings" preferences. The saved
 * values may show only after a delay, so the test polls fresh starts until they appear.
 */
package com.alleren.base.settings.device

import android.content.Context
import app.analytics.FirebaseUserProperties
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
import com.alleren.base.core.util.AesCrypto
import com.alleren.base.landing.google.GoogleSignOut
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.database.SettingDBTransaction
import com.alleren.base.repository.database.entities.Account
import com.google.firebase.analytics.FirebaseAnalytics
import dispatchers.DispatchersProvider
import java.lang.reflect.Proxy
import java.security.GeneralSecurityException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reminders.SubscriptionReminderScheduler

/** The passcode as PasscodeSetupFragment stores it and LockScreenActivity checks it on the next start. */
@RunWith(RobolectricTestRunner::class)
class PasscodeTest {
    /**
     * Robolectric's application stays the same for the whole test, so its preferences and database
     * files are the shared state that carries the first start's writes to the next.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val dispatchers = DispatchersProvider()

    /**
     * A JDK dynamic proxy for interface T whose methods return false where the return type is
     * primitive boolean and null otherwise. T must be an interface, and a method with another
     * primitive return type would fail on unboxing null.
     */
    private inline fun <reified T> absent(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    /** A start of the app: a fresh settings store over the same database. */
    private fun start(): AllerenSettings {
        // Each start opens the same database file name with the same preferences, so a later start
        // reads what an earlier one wrote.
        val database = DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"), prefs)
        val session = DaoMaster(database).newSession()
        val manager = AccountManager(AccountsDBTransaction(session), AccountDeletionDatabaseTransactions(database), prefs,
            SubscriptionReminderScheduler(dispatchers, AccountSubscriptionsDbTransaction(session)), NumberStatusWorkManagement(NumbersDBTransaction(session, NumbersDBNotifier(dispatchers)), dispatchers),
            FirebaseUserProperties(FirebaseAnalytics.getInstance(app)), GoogleSignOut(app, dispatchers))
        // Only the first start finds no account and saves one; later starts reuse it, so it is
        // never saved twice.
        if (manager.account == null) manager.save(Account().apply { id = "acc-1"; username = "gus@example.org"; signedIn = true }, true)
        // The third argument is the absent() proxy, inferred as that parameter's type.
        return AllerenSettings(SettingDBTransaction(session), manager, absent(), dispatchers)
    }

    /** The lock screen's check: the typed PIN against the stored one. */
    private fun unlocks(settings: AllerenSettings, typed: String) =
        try { AesCrypto.decrypt("secure", settings.pINLockPassword) == typed } catch (e: GeneralSecurityException) { false }

    @Test
    fun aPasscodeSetNowLocksTheNextStartAndOnlyItUnlocks() {
        val setup = start()
        // The key string must match the one unlocks() decrypts with, or every check below would
        // fail or throw.
        val stored = AesCrypto.encrypt("secure", "2468")
        assertNotEquals("2468", stored)
        setup.pINLockPassword = stored
        setup.isLockScreenEnabled = true

        var next = start()
        // Up to 200 fresh starts, 25 ms apart (about 5 s). The loop leaves as soon as a start
        // shows the lock on and exactly the stored ciphertext; if none does, the assertions below
        // fail.
        for (i in 0 until 200) {
            if (next.isLockScreenEnabled && next.pINLockPassword == stored) break
            Thread.sleep(25)
            next = start()
        }
        assertTrue(next.isLockScreenEnabled)
        // unlocks() decrypts the stored value and compares it to the typed text. A
        // GeneralSecurityException counts as not unlocking, so a wrong PIN and an empty one both
        // give false.
        assertTrue(unlocks(next, "2468"))
        assertEquals(false, unlocks(next, "1357"))
        assertEquals(false, unlocks(next, ""))
    }
}
