/*
 * Schedules and cancels one daily WorkManager job running PurchaseReminderWorker under a fixed
 * unique work name.
 */
package reminders

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.jobServices.PurchaseReminderWorker
import java.util.concurrent.TimeUnit

class PurchaseReminderScheduler {
    /**
     * Schedules the purchase reminder to run once a day.
     */
    fun schedule() {
        val purchaseWork = PeriodicWorkRequest
            .Builder(PurchaseReminderWorker::class.java, 1, TimeUnit.DAYS)
            .setInitialDelay(0, TimeUnit.SECONDS)
            .build()
        val appContext = AllerenApp.instance.applicationContext
        // CANCEL_AND_REENQUEUE means scheduling again replaces any existing job, and with zero
        // initial delay the first run is due at once.
        WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(WORK_TAG, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, purchaseWork)
    }

    fun cancel() {
        // Cancels by the same unique name that schedule uses.
        WorkManager.getInstance(AllerenApp.getInstance()).cancelUniqueWork(WORK_TAG)
    }

    companion object {
        private const val WORK_TAG = "PurchaseReminderScheduler"
    }
}
