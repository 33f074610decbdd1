/*
 * Reads every stored number on the IO dispatcher and enqueues a NumberNotificationWorker as unique
 * work named TAG plus the number's id, so scheduling again replaces what is pending. Each request
 * also carries TAG, which lets cancelJobs drop all of them together. The delay and input data come
 * from ExpiryFormatter.ExpiryWindow for the number's expiresAt.
 */
package com.alleren.base.core.platform.jobServices

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.util.ExpiryFormatter
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Schedules each number's NumberNotificationWorker: an expiry notice at the next enabled expiry window
 * before the number expires, else a restore notice when it expires. One pending job per number.
 */
class NumberStatusWorkManagement(
    private val numbersDBTransaction: NumbersDBTransaction,
    private val dispatchersProvider: DispatchersProvider
) {
    enum class RestoreAction { NO_FEE_RESTORE, FEE_RESTORE, EXPIRY, NONE }

    /**
     * Looked up from the app context on each use instead of being held.
     */
    private val workManager get() = WorkManager.getInstance(AllerenApp.getAppContext())

    fun scheduleJobs() {
        // A fresh scope per call, tied to no screen, so leaving a screen does not cancel the
        // scheduling.
        CoroutineScope(dispatchersProvider.io()).launch {
            numbersDBTransaction.getNumbersList().forEach { schedule(it) }
        }
    }

    fun cancelJobs() {
        workManager.cancelAllWorkByTag(TAG)
    }

    fun cancelAllWork() = cancelJobs()

    /** Schedules the number's next window once the notice of this one is shown. */
    fun onExpiryNotificationShown(number: PhoneNumber) = schedule(number)

    fun dismissExpired(number: PhoneNumber) {
        // Cancels by unique name, so only this number's pending job is dropped.
        workManager.cancelUniqueWork(TAG + number.id)
    }

    private fun schedule(number: PhoneNumber) {
        // With no window left (NONE), the delay runs to expiry itself in whole seconds. For
        // example, with expiresAt 1,000,090,500 ms and now 1,000,000,000 ms, the delay is
        // 1,000,090 − 1,000,000 = 90 s.
        val window = ExpiryFormatter.ExpiryWindow.getExpiryEnumByTime(number.expiresAt)
        val delaySeconds = if (window == ExpiryFormatter.ExpiryWindow.NONE)
            number.expiresAt / 1000 - System.currentTimeMillis() / 1000 else window.getAlarmTime(number.expiresAt)
        // A time already past enqueues nothing, and any earlier job for the number is left as it
        // was.
        if (delaySeconds < 0) return
        // The worker receives the number id, the window's ordinal as EXPIRATION_TIME, and
        // IS_RESTORE set to true only when the window is NONE.
        val request = OneTimeWorkRequestBuilder<NumberNotificationWorker>()
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .setInputData(workDataOf("PHONE_ID" to number.id, "EXPIRATION_TIME" to window.ordinal,
                "IS_RESTORE" to (window == ExpiryFormatter.ExpiryWindow.NONE)))
            .addTag(TAG)
            .build()
        // REPLACE cancels the number's pending request before this one is queued.
        workManager.enqueueUniqueWork(TAG + number.id, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        const val TAG = "number-status-"
    }
}
