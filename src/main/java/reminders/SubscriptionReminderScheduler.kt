/*
 * Turns stored account subscriptions into one-off WorkManager jobs that run
 * SubscriptionReminderWorker, one unique job per subscription, and cancels them. Each job's name
 * is the subscription id followed by TAG, so scheduleReminder and cancelReminder must build it the
 * same way.
 */
package reminders

import android.text.TextUtils
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.jobServices.SubscriptionReminderWorker
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.entities.AccountSubscription
import dispatchers.DispatchersProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionReminderScheduler(
    private val dispatchersProvider: DispatchersProvider,
    private val accountSubscriptionsDbTransaction: AccountSubscriptionsDbTransaction
) {

    fun scheduleForAccount(accountId: String) {
        // An empty id cancels every reminder instead of scheduling; a non-empty one schedules for
        // every subscription that findAll returns.
        if (TextUtils.isEmpty(accountId)) {
            cancelAllReminders()
            return
        }

        val subscriptions = accountSubscriptionsDbTransaction.findAll()
        for (sub in subscriptions) scheduleReminderIfNeeded(sub)
    }

    fun scheduleReminderIfNeeded(accountSubscription: AccountSubscription) {
        if (!accountSubscription.shouldBuildReminderNotification()) return
        scheduleReminder(accountSubscription)
    }

    private fun scheduleReminder(sub: AccountSubscription) {
        val constraints = Data.Builder().put("subscription_id", sub.id).build()
        val scheduledTime = sub.alarmTime
        // alarmTime is used as a delay in seconds, so 3600 runs the worker an hour later; negative
        // values schedule nothing.
        if (scheduledTime < 0) return
        val workRequest = buildWorkRequest(constraints, scheduledTime)
        val workManager = WorkManager.getInstance(AllerenApp.instance.applicationContext)
        // KEEP leaves an already pending reminder for this subscription untouched, so a changed
        // alarmTime has no effect until that job finishes or is cancelled.
        workManager.enqueueUniqueWork("${sub.id}$TAG", ExistingWorkPolicy.KEEP, workRequest)
    }

    private fun buildWorkRequest(data: Data, scheduledTime: Long): OneTimeWorkRequest {
        return OneTimeWorkRequest
            .Builder(SubscriptionReminderWorker::class.java)
            .setInitialDelay(scheduledTime, TimeUnit.SECONDS)
            .setInputData(data)
            .build()
    }

    fun cancelAllReminders() {
        // Runs asynchronously on the IO dispatcher, so reminders may still be pending when this
        // returns.
        CoroutineScope(dispatchersProvider.io()).launch {
            for (subscription in accountSubscriptionsDbTransaction.findAllAccounts()) cancelReminder(subscription)
        }
    }

    fun cancelReminder(accountSubscription: AccountSubscription) {
        // Cancels synchronously, unlike cancelAllReminders.
        val tag = "${accountSubscription.id}$TAG"
        WorkManager
            .getInstance(AllerenApp.getInstance())
            .cancelUniqueWork(tag)
    }

    companion object {
        private const val TAG = "subscription_reminder_scheduler"
    }
}
