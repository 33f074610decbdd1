/*
 * Runs the first full data sync for the signed-in account as a WorkManager job, shown to the user
 * as a foreground data-sync notification. doWork promotes the job to the foreground, then
 * performSync fetches account details, phone numbers, settings, number settings and purchases,
 * then contacts and SMS in timestamp-paged batches. Batch progress is kept in an InitialSyncStatus
 * that is saved to the database, so a later attempt can skip finished phases and continue from
 * stored timestamps. Almost every step first calls shouldStop, which checks syncManager.isStopped
 * and cancels the notification. Any exception becomes Result.retry with exponential backoff.
 */
package com.alleren.base.core.platform.sync

import app.analytics.ErrorLogger
import app.analytics.FirebaseUserProperties
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.notifications.NotificationHelper
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.ConversationFactory
import com.alleren.base.repository.database.ConversationsDBTransaction
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.InitialSyncStatus
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import events.ConversationsUpdatedEvent
import events.PhoneNumbersUpdatedEvent
import events.SyncCompletedEvent
import org.greenrobot.eventbus.EventBus
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * Takes its collaborators as constructor arguments, so WorkManager can only create it through a
 * factory that supplies them rather than the default two-argument reflection.
 */
class InitialSyncWorker(
        private val context: Context,
        private val workerParams: WorkerParameters,
        private val accountManager: AccountManager,
        private val initialSyncStatusDBTransaction: InitialSyncStatusDBTransaction,
        private val notificationGenerator: NotificationHelper,
        private val syncManager: SyncManager,
        private val syncRepository: SyncRepository,
        private val numbersDBTransaction: NumbersDBTransaction,
        private val firebaseAnalyticsTracker: FirebaseUserProperties,
        private val numbersDBNotifier: NumbersDBNotifier
) :
    CoroutineWorker(context, workerParams) {

    /**
     * Promotes the job to the foreground before any network work. Every Exception escaping
     * performSync is logged and turned into a retry, so a failure Result comes only from
     * performSync itself.
     */
    override suspend fun doWork(): Result {
        setForegroundAsync(getForegroundInfo())
        return try {
            logSyncAttempt()
            performSync()
        } catch (e: Exception) {
            handleFailure(e)
        }
    }

    /**
     * A missing account or an account whose first sync is already complete counts as success, so
     * the unique job ends instead of retrying.
     */
    private suspend fun performSync(): Result {
        if (shouldStop()) return Result.failure()
        val account = accountManager.account ?: return Result.success()
        if (account.isCompletedFirstSync) return Result.success()

        syncManager.stopSyncing()
        initUser(account)

        // A status read from the database resumes earlier progress; a new one records the current
        // time as startTime but is not saved until a phase saves it.
        val status = getOrCreateSyncStatus()
        runPendingSteps(status)

        // syncedAt is set only when it was never set, and it uses the status start time, so a
        // resumed attempt keeps the time of the first attempt.
        if (account.syncedAt <= 0) {
            accountManager.updateSyncedAt(status.startTime)
        }

        syncConversations(account)
        // When a stop was requested, the first-sync flag stays unset but the method still returns
        // success, so WorkManager does not retry on its own.
        if (!shouldStop()) {
            completeFirstSync(account)
        }
        cancelNotification()
        Log.d(TAG, "Finished running syncs")
        return Result.success()
    }

    private fun initUser(account: Account) {
        AllerenApp.getCrashReporter().setUserId(account.id)
        firebaseAnalyticsTracker.setUserId(account.id)
    }

    /**
     * Each remote step has its own stop check, so a stop between steps skips the remaining ones.
     * Contacts and SMS run only while their completion flags are unset. They re-read the account,
     * and a null account throws, which doWork turns into a retry.
     */
    private fun runPendingSteps(status: InitialSyncStatus) {
        if (!shouldStop()) {
            syncRepository.syncAccountDetails()
        }
        if (!shouldStop()) {
            syncRepository.syncPhoneNumbers()
        }
        if (!shouldStop()) {
            syncRepository.syncSettings()
        }
        if (!shouldStop()) {
            syncRepository.syncNumberSettings(true)
        }
        if (!shouldStop()) {
            syncRepository.syncPurchases()
        }
        if (!status.completeContacts) {
            syncContacts(status, accountManager.account!!)
        }
        if (!status.completeSMS) {
            syncSms(status, accountManager.account!!)
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return buildForegroundInfo()
    }

    /**
     * The TAG doubles as the unique work name with KEEP, so calling schedule while a run is queued
     * or running changes nothing. The 30-second exponential backoff applies to each Result.retry.
     */
    companion object Scheduler {

        private val TAG = InitialSyncWorker::class.java.simpleName

        fun schedule() {
            val context = AllerenApp.getAppContext()
            val initialSyncRequest = OneTimeWorkRequestBuilder<InitialSyncWorker>()
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                    .build()
            WorkManager.getInstance(context)
                    .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, initialSyncRequest)
        }
    }

    /**
     * Keeps only the first event seen per phone value, in sorted key order. For example, events
     * (A,x), (A,y), (B,z) yield conversations for (A,x) and (B,z). Events with a null phone are
     * ignored.
     */
    private fun syncConversations(account: Account) {
        if (shouldStop()) return
        val numbers = TreeMap<String?, Pair<String, String>>()
        EventsDBTransaction.findSMSConversationsPerAccount(account.id).forEach { event ->
            if (event.phone != null && !numbers.containsKey(event.phone)) {
                numbers[event.phone] = Pair(event.phone, event.otherNumber)
            }
        }
        numbers.keys.forEach { key: String? ->
            val stringPair = numbers[key]
            if (stringPair != null) ConversationFactory.getInstance().createSMSConversation(stringPair.first, stringPair.second)
        }
        finishSyncTasks(account.id)
    }


    /**
     * Notification id 333323 must match the one cancelled in cancelNotification. On Android Q and
     * newer the data-sync service type is declared with it.
     */
    private fun buildForegroundInfo(): ForegroundInfo {
        val notificationLayout =
            RemoteViews(context.packageName, R.layout.notification_layout_sync)
        notificationLayout.setImageViewResource(R.id.sync_icon, R.drawable.mrp_logo)
        notificationLayout.setTextViewText(R.id.sync_text, context.resources.getString(R.string.notification_general_syncing))
        val notificationText = context.resources.getString(R.string.notification_general_syncing)
        val notification = notificationHelperBuilder(notificationText)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                333323,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                333323,
                notification);
        }
    }
    /**
     * Title and text come from string resources, and the text is also set as big text so long
     * messages expand.
     */
    private fun notificationHelperBuilder(notificationText: String): Notification {
        val builder = notificationGenerator.createDefaultBuilder()
                .setContentTitle(context.resources.getString(R.string.notification_title))
                .setContentText(notificationText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
                .setSmallIcon(R.drawable.ic_action_notification)
                .setColor(Color.WHITE)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.mrp_logo))
        return builder.build();
    }

    /**
     * Removes the foreground notification by the same id used in buildForegroundInfo.
     */
    private fun cancelNotification() {
        val notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifyManager.cancel(333323)
    }

    /**
     * A null account id skips conversation creation, but the update, completion and number events
     * are still posted.
     */
    private fun finishSyncTasks(accountId: String?) {
        if (accountId != null) {
            createConversations(EventsDBTransaction.findSMSConversationsPerAccount(accountId))
        }

        EventBus.getDefault().post(ConversationsUpdatedEvent())
        EventBus.getDefault().post(SyncCompletedEvent())
        notifyNumbersUpdated()
    }

    /**
     * Events whose number has no stored number record are skipped. Otherwise the conversation
     * points at the latest SMS for that number pair and account when one exists. If none exists,
     * the latest event id is cleared.
     */
    private fun createConversations(events: List<Event>?) {
        if (events != null) {
            for (event in events) {
                val number = numbersDBTransaction.findByNumber(event.number)
                if (number != null) {
                    val con = ConversationFactory.getInstance().createSMSConversation(number.id, event.otherNumber, false)
                    val lastEvent = EventsDBTransaction.findLatestSMS(event.number, event.otherNumber, event.accId)
                    if (lastEvent != null) {
                        con.status = true
                        con.latestEventId = lastEvent.id
                        con.latestEventTimestamp = lastEvent.timestamp
                    } else {
                        con.latestEventId = null
                    }

                    ConversationsDBTransaction.save(con, false)
                }
            }
        }
    }

    private fun notifyNumbersUpdated() {
        EventBus.getDefault().post(PhoneNumbersUpdatedEvent())
        numbersDBNotifier.notifyPhoneNumberUpdates()
    }

    /**
     * Marks the in-memory account as signed in, then stores the first-sync flag, runs the app and
     * repository completion hooks, and finally restarts regular syncing.
     */
    private suspend fun completeFirstSync(account: Account) {
        account.signedIn = true
        accountManager.updateCompletedFirstSync()
        AllerenApp.onFirstSyncCompleted()
        syncRepository.completeInitialSync()
        syncManager.startSyncing()
    }

    /**
     * Always asks for a retry, so runAttemptCount grows on each failure and the backoff interval
     * lengthens.
     */
    private fun handleFailure(exception: Exception): Result {
        Log.d(TAG, "Failed initial sync attempt " + workerParams.runAttemptCount + ".")
        ErrorLogger.logException(exception)
        return Result.retry()
    }

    /**
     * runAttemptCount is 0 on the first run, so only later runs log an attempt number.
     */
    private fun logSyncAttempt() {
        val log = if (workerParams.runAttemptCount <= 0) { "Initial sync started" } else {
            "Retrying initial sync, attempt " + workerParams.runAttemptCount
        }
        Log.d(TAG, log)
    }

    private fun getOrCreateSyncStatus(): InitialSyncStatus {
        var syncStatus = initialSyncStatusDBTransaction.initialSyncStatus
        if (syncStatus == null) {
            syncStatus = InitialSyncStatus()
            syncStatus.startTime = System.currentTimeMillis()
        }
        return syncStatus
    }

    private fun syncContacts(status: InitialSyncStatus, account: Account) {
        status.setCompleteContacts(runPhaseUntilDone(SyncRequest.SyncPhase.CONTACT, status, account))
        if (!syncManager.isStopped) initialSyncStatusDBTransaction.save(status)
    }

    private fun syncSms(status: InitialSyncStatus, account: Account) {
        status.setCompleteSMS(runPhaseUntilDone(SyncRequest.SyncPhase.SMS, status, account))
        if (!syncManager.isStopped) initialSyncStatusDBTransaction.save(status)
    }

    /**
     * Besides answering, it cancels the notification each time it reports a stop.
     */
    private fun shouldStop(): Boolean {
        if (syncManager.isStopped) {
            cancelNotification()
            return true
        }
        return false
    }

    // Fetches batch after batch until the stream has no more data or the sync is stopped
    private fun runPhaseUntilDone(
        phase: SyncRequest.SyncPhase,
        status: InitialSyncStatus,
        account: Account
    ): Boolean {
        // The timestamp is re-read every pass because onPhaseComplete advances it after each
        // successful batch. The loop returns true both when the stream is exhausted and when a
        // stop is seen. The caller saves that flag only when not stopped.
        Log.d(TAG, "Synchronizing stream $phase")
        while (true) {
            val timeStamp = when (phase) {
                SyncRequest.SyncPhase.CONTACT -> status.contactTimeStamp
                SyncRequest.SyncPhase.SMS -> status.smsTimeStamp
                else -> 0L
            }
            if (!fetchPhaseBatch(timeStamp, phase, status, account) || shouldStop()) {
                return true
            }
        }
    }

    private fun fetchPhaseBatch(
        timeStamp: Long,
        phase: SyncRequest.SyncPhase,
        status: InitialSyncStatus,
        account: Account
    ): Boolean {
        // Returns false on a stop or when fetchBatch reports no more data, which ends the loop in
        // runPhaseUntilDone.
        if (shouldStop()) return false
        try {
            val start = SystemClock.currentThreadTimeMillis()
            val request = SyncRequest(false, true, phase)
            request.setTimeStamp(timeStamp)
            val success = syncRepository.fetchBatch(request, true)
            if (success) {
                onPhaseComplete(phase, status, request, account)
                logPhaseTiming(phase, timeStamp, start)
            }
            return success
        } catch (e:Exception){
            throw InterruptedException()
        }
    }

    /**
     * Stores the timestamp read back from the request after the fetch as the start of the next
     * batch for that phase.
     */
    private fun onPhaseComplete(
        phase: SyncRequest.SyncPhase,
        status: InitialSyncStatus,
        request: SyncRequest,
        account: Account
    ) {
        when (phase) {
            SyncRequest.SyncPhase.CONTACT -> status.contactTimeStamp = request.getTimeStamp()
            SyncRequest.SyncPhase.SMS -> {
                // A stored SMS timestamp of 0 marks the first SMS batch. After that batch,
                // conversations are built, syncedAt is set and regular syncing starts before the
                // remaining SMS batches arrive.
                if (status.smsTimeStamp == 0L) {
                    syncConversations(account)
                    accountManager.updateSyncedAt(status.startTime)
                    syncManager.startSyncing()
                }
                status.smsTimeStamp = request.getTimeStamp()
            }
            SyncRequest.SyncPhase.DEFAULT -> {}
        }
        // Progress is persisted only when no stop was requested.
        if (!syncManager.isStopped) initialSyncStatusDBTransaction.save(status)
    }

    /**
     * Measures CPU time of the current thread, not wall-clock time, and returns Log.d's result.
     */
    private fun logPhaseTiming(phase: SyncRequest.SyncPhase, timeStamp: Long, startTimeInMilliseconds: Long): Int {
        val time = SystemClock.currentThreadTimeMillis() - startTimeInMilliseconds
        return Log.d(TAG, "Processing $phase Took: TimeStamp: $timeStamp time took: $time milliseconds")
    }
}
