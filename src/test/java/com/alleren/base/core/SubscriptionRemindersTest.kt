/*
 * Signs up, then stores two subscriptions for the account, created one hour and two days back. It
 * logs in through the log-in view model and reads WorkManager's unique work named after each
 * subscription. The recent one must have a single enqueued reminder and the old one none. After
 * logout, the recent one's work must be cancelled.
 */
package com.alleren.base.core

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alleren.base.landing.login.LogInUseCaseImpl
import com.alleren.base.landing.login.LogInViewModel
import com.alleren.base.landing.usecases.SSOVisibilityUseCaseImpl
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.account.LogInResource
import com.alleren.base.repository.database.entities.AccountSubscription
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import traffic.TrafficIdentifierImpl
import java.util.concurrent.TimeUnit

/** A subscription's reminder to pick its free lines: scheduled when its account logs in, cancelled when it signs out. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionRemindersTest {
    private val backend = SignedInBackend().apply { installInApp() }
    private val app = backend.app

    @After
    fun stop() = backend.stop()

    /**
     * The unique work name is the subscription id followed by subscription_reminder_scheduler.
     * get() blocks on WorkManager's query, and an empty list means nothing was scheduled under
     * that name.
     */
    private fun reminder(subscription: AccountSubscription): List<WorkInfo.State> =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(subscription.id + "subscription_reminder_scheduler").get().map { it.state }

    @Test
    fun logInSchedulesTheNewSubscriptionsRemindersAndSignOutCancelsThem() {
        val name = backend.signUp(password = "secret1")
        // The sign-up must leave exactly one account in the local database; single fails
        // otherwise.
        val account = backend.session.accountDao.loadAll().single().id
        // a plan bought on this device an hour ago with both lines free, and one bought two days ago
        val recent = plan("sub-${System.nanoTime()}", account, TimeUnit.HOURS.toMillis(1))
        val old = plan("sub-${System.nanoTime()}", account, TimeUnit.DAYS.toMillis(2))

        val logIn = LogInViewModel(backend.analytics, SSOVisibilityUseCaseImpl(backend.settings),
            LogInUseCaseImpl(backend.registrationRepository, backend.settings, TrafficIdentifierImpl(app)))
        logIn.setAskedForPermission(true)
        logIn.logIn(name, "secret1")
        // Waits for any state other than loading, so a failed log-in is reported by the assert
        // below rather than by the wait timing out.
        waitFor { logIn.logIn.value?.state.let { it != null && it != LogInResource.State.LOADING } }
        assertEquals(LogInResource.State.SUCCESS, logIn.logIn.value?.state)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), reminder(recent))
        // past its day: no reminder
        assertTrue(reminder(old).isEmpty())

        // Logout is asynchronous, so the cancellation is waited for before it is asserted.
        app.logout(null)
        waitFor { reminder(recent) == listOf(WorkInfo.State.CANCELLED) }
        assertEquals(listOf(WorkInfo.State.CANCELLED), reminder(recent))
        // Runs the main-thread work the logout left before the backend is stopped.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Saves a subscription for the account with two lines, created age milliseconds before now.
     * Callers pass System.nanoTime() in the id so the two ids differ.
     */
    private fun plan(id: String, account: String, age: Long) = AccountSubscription().apply {
        this.id = id; acc = account; name = "Two lines"; maxPhones = 2; createdAt = System.currentTimeMillis() - age
    }.also { backend.subscriptions.save(it) }
}
