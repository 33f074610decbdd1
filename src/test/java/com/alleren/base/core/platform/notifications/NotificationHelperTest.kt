/*
 * NotificationHelper is tested against a fresh encrypted database session, with no backend. setUp
 * opens the DAO session, puts it on the app, and builds the numbers and contacts layers on it. It
 * then creates the notification channels and finally the helper. Each test calls one show method
 * and reads what Robolectric's NotificationManager shadow recorded.
 */
package com.alleren.base.core.platform.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.util.ExpiryFormatter
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.repository.contacts.SpecialContactsProvider
import com.alleren.base.repository.database.AllerenDatabase
import com.alleren.base.repository.database.ContactsDBTransaction
import com.alleren.base.repository.database.DBEncryptionUtil
import com.alleren.base.repository.database.DaoMaster
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import contacts.ContactsHelper
import contacts.ContactsLocalRepository
import dispatchers.DispatchersProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.ResourceProvider

/** The notifications a push leads to: a missed call and a number about to expire. */
@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private lateinit var app: AllerenApp
    private lateinit var numbersDb: NumbersDBTransaction
    private lateinit var helper: NotificationHelper

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as AllerenApp
        val session = DaoMaster(DBEncryptionUtil.initialize(AllerenDatabase(app, "alleren-encrypted.db"),
            app.getSharedPreferences("settings", Context.MODE_PRIVATE))).newSession()
        // The session is set on the app as well as passed down, so anything that reads
        // app.daoSession sees the same database.
        app.daoSession = session
        numbersDb = NumbersDBTransaction(session, NumbersDBNotifier(DispatchersProvider()))
        val contactsManager = ContactsManager(ContactsDBTransaction(session), numbersDb, SpecialContactsProvider(ResourceProvider(app)))
        NotificationHelper.createNotificationChannels(app)
        helper = NotificationHelper(app, contactsManager, numbersDb, ContactsLocalRepository(numbersDb, contactsManager),
            ContactsHelper(app)) { _, _, _ -> }
    }

    /**
     * This returns every notification recorded, so single() in a test also fails if more than one
     * was posted.
     */
    private fun posted(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun missedCallFromAnUnknownNumberIsPostedWithTheNumber() {
        // Nothing is saved for the second number, so the text shows the number itself. Only its
        // area code 650 is checked, leaving its formatting open.
        helper.showMissedCall("+12125550100", "+16502530009")

        val notification = posted().single()
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(text, text.startsWith("Missed call - "))
        assertTrue(text, text.contains("650"))
    }

    @Test
    fun expiringNumberIsPostedOnlyInsideAnExpiryWindow() {
        // expiresAt is one hour ahead (3,600,000 ms). The number is saved first so that it exists
        // in the numbers table as a synced one would.
        val number = PhoneNumber().apply { id = "p1"; this.number = "+12125550100"; name = "Work"; expiresAt = System.currentTimeMillis() + 3_600_000 }
        numbersDb.save(number, false)

        // With window NONE nothing is posted, even though the number expires within the hour.
        helper.showExpiringNumber(number, ExpiryFormatter.ExpiryWindow.NONE)
        assertTrue(posted().isEmpty())

        helper.showExpiringNumber(number, ExpiryFormatter.ExpiryWindow.HOUR24)
        // single() also shows that the NONE call above left nothing behind.
        val notification = posted().single()
        assertEquals("Your number is expiring", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(1, notification.actions.size)
    }
}
