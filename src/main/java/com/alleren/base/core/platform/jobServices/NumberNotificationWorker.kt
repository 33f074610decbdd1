/*
 * Shows a restore, paid-restore or expiry notification for one stored phone number, chosen from
 * the work input flags and the number's state. The dependencies are injected in init through the
 * application context's Android injector. doWork loads the number on the IO dispatcher and returns
 * success even when the number is missing or no notification applies.
 */
package com.alleren.base.core.platform.jobServices

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement.RestoreAction
import com.alleren.base.core.platform.notifications.NotificationHelper
import com.alleren.base.core.util.ExpiryFormatter
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import dispatchers.DispatchersProvider

class NumberNotificationWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    @Inject
    lateinit var numbersDBTransaction: NumbersDBTransaction

    @Inject
    lateinit var dispatchersProvider: DispatchersProvider

    @Inject
    lateinit var notificationGenerator: NotificationHelper

    @Inject
    lateinit var numberStatusWorkManagement: NumberStatusWorkManagement

    override suspend fun doWork(): Result {
        val id = inputData.getString("PHONE_ID")
        val isRestore = inputData.getBoolean("IS_RESTORE", false)

        val number = withContext(CoroutineScope(dispatchersProvider.io()).coroutineContext) {
            // A missing PHONE_ID searches for an empty id. Either way, an unknown number ends the
            // work with success and no notification.
            numbersDBTransaction.findById(id ?: "")
        } ?: return Result.success()

        // When EXPIRATION_TIME is missing, the NONE ordinal is used, which rules out the expiry
        // branch.
        val expiryWindow =
            ExpiryFormatter.ExpiryWindow.fromOrdinal(inputData.getInt(
                "EXPIRATION_TIME",
                ExpiryFormatter.ExpiryWindow.NONE.ordinal
            ))
        when (determineRestoreAction(number, isRestore, expiryWindow!!)) {
            RestoreAction.NO_FEE_RESTORE -> notificationGenerator.showRestore(number)
            RestoreAction.FEE_RESTORE -> notificationGenerator.showRestoreFee(number)
            RestoreAction.EXPIRY -> {
                notificationGenerator.showExpiringNumber(number, expiryWindow)
                // The management object is told only after an expiry notification has actually
                // been shown.
                numberStatusWorkManagement.onExpiryNotificationShown(number)
            }
            RestoreAction.NONE -> {}
        }
        return Result.success()
    }

    companion object {
        /**
         * Expiry takes priority whenever this is not a restore run and a window is set. A number
         * that is not expired, or that is restorable with no fee, gets NO_FEE_RESTORE. An expired
         * number that needs a fee gets FEE_RESTORE only if it is restorable, and NONE otherwise.
         * For example, isRestore false with HOUR24 gives EXPIRY whatever the number's state, while
         * isRestore true for an expired, restorable number with a fee gives FEE_RESTORE.
         */
        fun determineRestoreAction(
            number: PhoneNumber,
            isRestore: Boolean,
            expirationTime: ExpiryFormatter.ExpiryWindow
        ): RestoreAction {
            if (!isRestore && expirationTime != ExpiryFormatter.ExpiryWindow.NONE) {
                return RestoreAction.EXPIRY
            }
            if (number.isExpired && !number.isRestorableWithNoFee) {
                if (number.isRestorable) {
                    return RestoreAction.FEE_RESTORE
                }
            } else {
                return RestoreAction.NO_FEE_RESTORE
            }
            return RestoreAction.NONE
        }
    }

    init {
        (appContext as HasAndroidInjector).androidInjector().inject(this)
    }
}
