/*
 * Runs as a WorkManager job that settles a pending purchase. It first connects the billing client,
 * or refreshes purchases if the client is already ready, then suspends until the repository's
 * purchase-state flow emits something other than Unspecified. A Completed purchase clears the
 * stored notification timestamp and cancels all notifications and the reminder schedule. An
 * Unacknowledged purchase shows the incomplete-purchase notification and records when it was
 * shown. In both cases billing connections are ended only when the lifecycle observer reports the
 * app is not started.
 */
package com.alleren.base.core.platform.jobServices

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import billing.BillingRepository
import billing.PurchaseState
import com.alleren.base.core.app.AppLifecycleObserver
import com.alleren.base.core.platform.notifications.NotificationGenerator
import dispatchers.DispatchersProvider
import dagger.android.HasAndroidInjector as AppComponent
import kotlinx.coroutines.flow.first
import reminders.PurchaseReminderScheduler

class PurchaseReminderWorker(appContext: Context, parameters: WorkerParameters) : CoroutineWorker(appContext, parameters) {

  lateinit var dispatchersProvider: DispatchersProvider
  lateinit var notificationGenerator: NotificationGenerator
  lateinit var settings: SharedPreferences
  lateinit var billingRepository: BillingRepository
  lateinit var applicationLifecycleListener: AppLifecycleObserver
  lateinit var purchaseReminderScheduler: PurchaseReminderScheduler

  /**
   * The application context must implement HasAndroidInjector or this cast throws; injection fills
   * every lateinit field before doWork reads them.
   */
  init {
    val app = appContext as AppComponent
    app.androidInjector().inject(this)
  }

  override suspend fun doWork(): Result {

    if (!billingRepository.isBillingClientReady()) {
      billingRepository.reconnectIfNeeded()
    } else {
      Log.i("PurchaseReminderWorker", "already initialized ")
      billingRepository.refreshPurchases()
    }
    // Wait until the purchase state is known
    val purchaseState = billingRepository.getPurchaseState().first {
      it !== PurchaseState.Unspecified
    }

    when (purchaseState) {
      PurchaseState.Completed -> {
        settings.edit {
          // Zero resets the last-shown time once the purchase is done.
          putLong("lastShownNotificationTimestamp", 0)
        }
        notificationGenerator.cancelAll()
        purchaseReminderScheduler.cancel()
        if (!applicationLifecycleListener.isStarted()) {
          billingRepository.endDataSourceConnections()
        }
        return Result.success()
      }
      PurchaseState.Unacknowledged -> {
        notificationGenerator.showIncompletePurchase()
        settings.edit {
          putLong("lastShownNotificationTimestamp", System.currentTimeMillis())
        }
        if (!applicationLifecycleListener.isStarted()) {
          billingRepository.endDataSourceConnections()
        }
        return Result.success()
      }
      else -> {
        return Result.success()
      }
    }


  }

  companion object
}
