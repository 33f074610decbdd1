package com.alleren.base.core.platform.sync

import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.ConversationFactory
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.ConversationsDBTransaction
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.apis.DownloadMediaService
import com.alleren.base.repository.http.entities.StreamSyncObject
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.runBlocking

/**
 * Brings the server's state into the database: the account, its numbers, options, number
 * settings and subscriptions, then the change stream (items, contacts, messages) since the
 * account's last sync. Runs on a background thread (the sync worker or SyncManager's io context).
 */
open class SyncRepository(
    private val apiManager: BaseApiManager,
    private val accountManager: AccountManager,
    private val numbersDb: NumbersDBTransaction,
    private val subscriptionsDb: AccountSubscriptionsDbTransaction,
) {
    private val api get() = apiManager.baseApiService
    private val session get() = AllerenApp.getInstance().daoSession

    @Volatile
    private var stopped = false
    private var cursor = SyncRequest(true, false)

    fun syncAccountDetails() {
        val account = runBlocking { api.syncAccount() }?.body()?.data ?: return
        accountManager.syncAccountFields(account)
    }

    fun syncPhoneNumbers() {
        api.syncNumbers().execute().body()?.data?.forEach { numbersDb.save(it, false) }
    }

    /** The server's app options (AppOptions.update reads the users-api/options JSON). */
    fun syncSettings() {
        api.loadAppOptions().execute().body()?.string()?.let { AllerenApp.appConfig().update(it) }
    }

    /** Blocked numbers, auto-reply rules and integrations of the account's numbers. */
    fun syncNumberSettings(notify: Boolean) {
        val rows = ArrayList<Any>()
        api.syncBlockedNumbers().execute().body()?.data?.let { rows.addAll(it) }
        api.syncAutoReply().execute().body()?.data?.let { rows.addAll(it) }
        api.syncIntegration().execute().body()?.data?.let { rows.addAll(it) }
        rows.forEach { session.insertOrReplace(it) }
        if (notify) numbersDb.getNumbersList().firstOrNull()?.let { numbersDb.save(it, true) }
    }

    fun syncPurchases() {
        api.syncSubscription().execute().body()?.data?.forEach { subscriptionsDb.save(it) }
    }

    /**
     * Reads one batch of the phase's stream after request's timeStamp and stores it; moves the
     * timeStamp to the latest change read. False when the stream had nothing newer.
     */
    fun fetchBatch(request: SyncRequest, initialSync: Boolean): Boolean {
        // no signed-in account: AccountManager answers an empty id
        val accountId = accountManager.accountId.takeUnless { it.isNullOrEmpty() } ?: return false
        val call = when {
            request.endPoint && request.phase == SyncRequest.SyncPhase.CONTACT -> api.syncContactsStream(accountId, request.getTimeStamp())
            request.endPoint && request.phase == SyncRequest.SyncPhase.SMS -> api.syncSmsStream(accountId, request.getTimeStamp())
            else -> api.syncStream(accountId, request.getTimeStamp())
        }
        val body = call.execute().body()?.string() ?: return false
        val items = JSON.parseArray(body, StreamSyncObject::class.java)
        if (items.isNullOrEmpty()) return false
        items.forEach { apply(it, !initialSync) }
        request.setTimeStamp(maxOf(request.getTimeStamp(), items.maxOf { it.timestamp }))
        return true
    }

    private fun apply(item: StreamSyncObject, notify: Boolean) {
        val data: Any = item.getData<Any>() ?: return
        val delete = "delete".equals(item.action, ignoreCase = true)
        when (data) {
            is Event -> if (delete) EventsDBTransaction.deleteEvents(listOfNotNull(EventsDBTransaction.find(data.id, data.number))) else {
                EventsDBTransaction.save(data, notify)
                // a new unread event: DownloadMediaWorker fetches its attachment, then NotificationHelper.notifyEvent shows it
                // in its thread (a text's thread made as the first sync makes them, InitialSyncWorker.createConversations)
                if (notify && !data.isRead) {
                    if (data.type == Event.Type.Sms) data.conversationId = ConversationFactory.getInstance().createSMSConversation(data.phone, data.otherNumber)
                        .also { ConversationsDBTransaction.saveLatestEvent(it, data) }.conversationId
                    EventsDBTransaction.save(data, false)   // kept with its thread's id, by which the thread's delete finds it
                    DownloadMediaService.startDownloadService(data, true)
                }
            }
            is PhoneNumber -> if (delete) session.delete(data) else numbersDb.save(data, notify)
            is com.alleren.base.repository.database.entities.Account -> if (!delete) accountManager.syncAccountFields(data)
            is com.alibaba.fastjson.JSONObject -> Unit // MESSAGE or a type this app version doesn't know
            else -> if (delete) session.delete(data) else session.insertOrReplace(data)
        }
    }

    /** Reads the items stream to its end for the request. */
    open fun requestSync(request: SyncRequest) {
        if (request.sinceDate) request.setTimeStamp(accountManager.account?.syncedAt ?: 0L)
        while (!stopped && fetchBatch(request, false)) Unit
    }

    /** The account and its numbers, options, number settings and subscriptions. */
    fun fetchData() {
        syncAccountDetails()
        syncPhoneNumbers()
        syncSettings()
        syncNumberSettings(true)
        syncPurchases()
    }

    /** Ends a stream read still running from an earlier sync. */
    fun stopSync() {
        stopped = true
    }

    /** Clears the stop and the stream cursor for a new run. */
    fun resetRepo() {
        stopped = false
        cursor = SyncRequest(true, false)
    }

    /** Starts the cursor at the account's last sync. */
    fun checkSyncState() {
        cursor.setTimeStamp(accountManager.account?.syncedAt ?: 0L)
    }

    /** Reads the items stream from the cursor to its end. */
    fun runDataSync() {
        while (!stopped && fetchBatch(cursor, false)) Unit
    }

    /** Keeps the cursor as the account's last sync. */
    fun finishSync() {
        if (cursor.getTimeStamp() > 0) accountManager.updateSyncedAt(cursor.getTimeStamp())
    }

    /** After the first sync: the changes made meanwhile. */
    fun completeInitialSync() {
        resetRepo()
        checkSyncState()
        runDataSync()
        finishSync()
    }
}
