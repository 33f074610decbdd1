/*
 * Shows a reminder notification for the subscription whose id arrives in the work input. After
 * field injection in init, doWork launches a coroutine on the io dispatcher. That coroutine looks
 * the subscription up through the app component's DAO and shows the buy-number reminder only if
 * one is found.
 */
package com.alleren.base.core.platform.jobServices

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.notifications.NotificationGenerator
import dispatchers.DispatchersProvider
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionReminderWorker(appContext: Context, parameters: WorkerParameters) : CoroutineWorker(appContext, parameters) {

    lateinit var dispatchersProvider: DispatchersProvider
    lateinit var notificationGenerator: NotificationGenerator

    init {
        val app = appContext as HasAndroidInjector
        app.androidInjector().inject(this)
    }

    override suspend fun doWork(): Result {

        CoroutineScope(dispatchersProvider.io()).launch {

            val id = inputData.getString("subscription_id")
            val subscription = id?.let { AllerenApp.appComponent().accountSubscriptionsDao().findById(it) }

            if (subscription != null) {
                notificationGenerator.showBuyNumberReminder(subscription)
            }
        }
        // Success is returned once the coroutine is launched, whether or not a subscription
        // exists.
        return Result.success()
    }

    companion object
}
