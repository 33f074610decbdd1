package reminders

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.alleren.base.R
import com.alleren.base.core.app.Destination
import com.alleren.base.number.messaging.SignedInHome.Companion.waitFor
import com.alleren.base.number.messaging.SignedInHomeTest
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.entities.AccountSubscription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * A new plan's reminder to pick numbers for its free lines: the app's scheduler queues it for a day after the plan
 * began, and the app's WorkManager runs it then (SubscriptionReminderWorker, injected by the graph), posting the reminder.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionReminderTest : SignedInHomeTest() {
    @Test
    fun aPlanWithAFreeLineIsRemindedADayAfterItBegan() {
        // WorkManager's instance is static and would outlive an earlier test's Application: this app's own runs the work
        val work = user.app.workManagerConfiguration.let { WorkManagerImpl(user.app, it, WorkManagerTaskExecutor(it.taskExecutor)) }
        WorkManagerImpl.setDelegate(work)
        // a two-line plan bought an hour ago, as the purchase saves it, with its first line taken
        val plan = AccountSubscription().apply {
            id = "plan-" + System.nanoTime(); acc = user.app.accountManager.account!!.id; name = "Unlimited monthly"
            maxPhones = 2; phoneIds = listOf(user.number.id); createdAt = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
        }
        AccountSubscriptionsDbTransaction(user.app.daoSession).save(plan)
        user.app.subscriptionReminderScheduler.scheduleReminderIfNeeded(plan)

        val specs = work.workDatabase.workSpecDao()
        // the work database takes no queries on the main thread
        val pending = {
            CompletableFuture.supplyAsync {
                specs.getWorkSpecIdAndStatesForName(plan.id + "subscription_reminder_scheduler")
                    .filter { it.state == WorkInfo.State.ENQUEUED }.mapNotNull { specs.getWorkSpec(it.id) }
            }.get()
        }
        waitFor { pending().isNotEmpty() }
        val queued = pending().single()
        // due when the plan's first day is over: 23 hours from now
        assertTrue("${queued.initialDelay} ms", Math.abs(queued.initialDelay - TimeUnit.HOURS.toMillis(23)) < 5000)

        // the device's clock reaches it: WorkManager starts it (the wall clock can't be moved here)
        work.startWork(StartStopToken(WorkGenerationalId(queued.id, queued.generation)))
        val posted = { shadowOf(user.app.getSystemService(NotificationManager::class.java)).allNotifications }
        waitFor { posted().isNotEmpty() }
        val shown = posted().single()
        assertEquals("Unlimited monthly", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(user.app.getString(R.string.buy_number_plan_reminder), shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // it opens the number purchase for the plan
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(Destination.BUY_NUMBER, opens.getSerializableExtra("XTRAS_ITEM"))
        assertEquals(plan.id, opens.getStringExtra("XTRAS_ACCOUNT_SUBSCRIPTION_ID"))
    }
}
