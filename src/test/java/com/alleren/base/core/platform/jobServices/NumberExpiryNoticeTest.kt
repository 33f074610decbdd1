package com.alleren.base.core.platform.jobServices

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.alleren.base.core.app.Destination
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement.RestoreAction
import com.alleren.base.core.util.ExpiryFormatter.ExpiryWindow
import com.alleren.base.core.util.PhoneNumberFormatter
import com.alleren.base.number.messaging.SignedInHomeTest
import com.alleren.base.number.messaging.SignedInHome.Companion.waitFor
import com.alleren.base.repository.database.entities.PhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.util.concurrent.CompletableFuture

/** A number's expiry notice, scheduled by the app's job management and run by its WorkManager when due, as the graph builds them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NumberExpiryNoticeTest : SignedInHomeTest() {
    // WorkManager's instance is static and would outlive an earlier test's Application: this app's own runs the work
    private val work by lazy { user.app.workManagerConfiguration.let { WorkManagerImpl(user.app, it, WorkManagerTaskExecutor(it.taskExecutor)) } }

    /** The number's notices scheduled (the 72-hour one turned on), as the start of the app schedules them. */
    private fun schedule(): () -> List<WorkSpec> {
        WorkManagerImpl.setDelegate(work)
        user.app.allerenSettings.isHour72ExpiryEnabled = true
        user.app.jobServiceManager.scheduleJobs()
        val specs = work.workDatabase.workSpecDao()
        // the work database takes no queries on the main thread
        val pending = {
            CompletableFuture.supplyAsync {
                specs.getWorkSpecIdAndStatesForName(NumberStatusWorkManagement.TAG + user.number.id)
                    .filter { it.state == WorkInfo.State.ENQUEUED }.mapNotNull { specs.getWorkSpec(it.id) }
            }.get()
        }
        waitFor { pending().isNotEmpty() }
        return pending
    }

    @Test
    fun theNoticeDueBeforeExpiryShowsTheNumberAndOpensItsExtendScreen() {
        val pending = schedule()
        // the device's clock reaches the notice's time: WorkManager starts it (the wall clock can't be moved here)
        val notice = pending().single()
        work.startWork(StartStopToken(WorkGenerationalId(notice.id, notice.generation)))

        val posted = { shadowOf(user.app.getSystemService(NotificationManager::class.java)).allNotifications }
        waitFor { posted().isNotEmpty() }
        val shown = posted().single()
        assertEquals("Your number is expiring", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Work - ${PhoneNumberFormatter.format(user.number.number)} expires in 72 hours",
            shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(Destination.NUMBER_EXPIRY, opens.getSerializableExtra("XTRAS_ITEM"))
        assertEquals(user.number.number, opens.getStringExtra("XTRAS_NUMBER"))
    }

    @Test
    fun signingOutCancelsTheNumbersNotices() {
        val pending = schedule()
        // the number goes back to the server's stock while the session lasts
        user.api.deleteNumber(user.number.id).execute()
        user.app.logout(null)
        waitFor { pending().isEmpty() }
        assertEquals(emptyList<WorkSpec>(), pending())
    }

    @Test
    fun aRestoreNoticeDependsOnTheNumbersRestoreTerms() {
        val now = System.currentTimeMillis()
        val expired = { releasesAt: Long, feeFrom: Long -> PhoneNumber().apply { expiresAt = now - 1000; this.releasesAt = releasesAt; restoreFeeActiveAt = feeFrom } }
        // a window's notice is an expiry notice, whatever the number
        assertEquals(RestoreAction.EXPIRY, NumberNotificationWorker.determineRestoreAction(expired(0, 0), false, ExpiryWindow.HOUR24))
        assertEquals(RestoreAction.NO_FEE_RESTORE, NumberNotificationWorker.determineRestoreAction(expired(now + 9000, now + 9000), true, ExpiryWindow.NONE))
        assertEquals(RestoreAction.FEE_RESTORE, NumberNotificationWorker.determineRestoreAction(expired(now + 9000, now - 9000), true, ExpiryWindow.NONE))
        // released: nothing to restore
        assertEquals(RestoreAction.NONE, NumberNotificationWorker.determineRestoreAction(expired(now - 9000, now - 9000), true, ExpiryWindow.NONE))
    }
}
