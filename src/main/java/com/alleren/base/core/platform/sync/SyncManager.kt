package com.alleren.base.core.platform.sync

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.notifications.TokenRegistrar
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction
import dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coordinates data synchronization and tracks whether the first sync has completed.
 */
open class SyncManager(
    private val syncRepo: SyncRepository,
    private val dispatcherProvider: DispatchersProvider,
    private val fcmHelper: TokenRegistrar,
    private val settings: SharedPreferences,
    private val accountManager: AccountManager,
    private val statusTransaction: InitialSyncStatusDBTransaction,
) {

    private val syncCompleteState = MutableLiveData<Boolean?>()

    /**
     * Live status of the first sync; null after [stop].
     */
    val syncComplete: LiveData<Boolean?> get() = syncCompleteState

    private var syncJob: Job? = null
    @Volatile
    private var stopped = false

    /**
     * SupervisorJob keeps the scope usable after a failed sync job, so later launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.default)
    private val syncContext = dispatcherProvider.named("SyncRepository")

    init {
        val account = accountManager.account
        // A missing account counts as not synced.
        val isSynced = account?.isCompletedFirstSync ?: false
        syncCompleteState.postValue(isSynced)
    }

    private val isSyncRunning: Boolean
        get() = syncJob?.isActive == true

    /**
     * Registers an FCM token if none is stored yet.
     */
    private fun ensureFcmToken() {
        // Registers only when no token is stored, so an existing token is never re-registered
        // here.
        if (settings.getString("FCM_Token_Alleren", null) == null) {
            fcmHelper.registerToken()
        }
    }

    /**
     * Registers the FCM token if no sync is currently active.
     */
    private fun registerTokenIfIdle() {
        // Skipped while a sync runs because startDataSync already calls ensureFcmToken.
        if (isSyncRunning) return
        ensureFcmToken()
    }

    private suspend fun sendSyncRequest(
        sinceDate: Boolean,
        endPoint: Boolean,
    ) {
        withContext(syncContext) {
            syncRepo.requestSync(SyncRequest(sinceDate, endPoint))
        }
    }

    /**
     * Immediately halts ongoing synchronization tasks and clears status.
     */
    fun stop() {
        // Null marks the stopped state, distinct from false (not yet synced); resumeIfIncomplete
        // fills it again from the account.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            syncCompleteState.value = null
        } else {
            syncCompleteState.postValue(null)
        }
        stopped = true
        syncJob?.cancel()
        statusTransaction.clearStatus()
    }

    /**
     * Marks the first sync as complete and registers the FCM token if no sync is running.
     */
    fun startSyncing() {
        // Returns early when already true, so repeated calls don't repost or register the token
        // again.
        if (syncCompleteState.value == true) return
        syncCompleteState.postValue(true)
        registerTokenIfIdle()
    }

    /**
     * Marks the first sync as not complete.
     */
    fun stopSyncing() {
        if (syncCompleteState.value == false) return
        syncCompleteState.postValue(false)
    }

    @get:Synchronized
    val isStopped: Boolean
        get() = stopped

    /**
     * Sends a sync request with the given flags.
     */
    fun requestSync(
        sinceDate: Boolean,
        endPoint: Boolean,
    ) {
        scope.launch(dispatcherProvider.main) {
            sendSyncRequest(sinceDate, endPoint)
        }
    }

    /**
     * Starts a data sync or schedules the initial sync worker depending on the account state.
     */
    open fun resumeIfIncomplete() {
        val account = accountManager.account
        if (account != null) {
            // Refills the status after stop without overwriting a value that is already set.
            if (syncCompleteState.value == null) {
                syncCompleteState.postValue(account.isCompletedFirstSync)
            }
            // An account that finished its first sync only starts a data sync and never enqueues
            // the worker.
            if (!isSyncRunning && account.isCompletedFirstSync) {
                startDataSync()
                return
            }
            if (syncCompleteState.value != true) {
                val status = statusTransaction.initialSyncStatus
                // A stored status with a non-zero SMS timestamp also starts a data sync; the
                // worker is enqueued either way.
                if (status != null && status.smsTimeStamp != 0L) {
                    startDataSync()
                }
                // Cleared before enqueueing so isStopped reads false once the worker runs.
                stopped = false
                InitialSyncWorker.schedule()
            }
        }
    }

    /**
     * Runs the full sync sequence on the repository, then sends a sync request.
     * Skips if a sync is already running unless [force] is set; a running sync is cancelled first.
     */
    fun startDataSync(
        sinceDate: Boolean = false,
        endPoint: Boolean = false,
        force: Boolean = false,
    ) {
        if (!force && isSyncRunning) return
        // Cancels the previous job before replacing it, so only one tracked sync job is ever live.
        syncJob?.cancel()
        syncJob =
            scope.launch(dispatcherProvider.main) {
                // Steps run strictly in order; the request is sent only after finishSync returns,
                // and cancellation stops at the next step.
                AllerenApp.onSyncStarting()
                ensureFcmToken()
                withContext(dispatcherProvider.io) { syncRepo.fetchData() }
                withContext(dispatcherProvider.io) { syncRepo.stopSync() }
                withContext(dispatcherProvider.io) { syncRepo.resetRepo() }
                withContext(dispatcherProvider.io) { syncRepo.checkSyncState() }
                withContext(dispatcherProvider.io) { syncRepo.runDataSync() }
                withContext(dispatcherProvider.io) { syncRepo.finishSync() }
                sendSyncRequest(sinceDate, endPoint)
            }
    }

    /**
     * Fetches data from the sync repository.
     */
    fun fetchInitialData() {
        scope.launch(dispatcherProvider.main) {
            withContext(dispatcherProvider.io) {
                syncRepo.fetchData()
            }
        }
    }

    companion object
}
