/*
 * Reads, marks read and deletes events by combining local storage (EventsDBTransaction) with the
 * server (BaseApiService). Suspend methods switch to an IO dispatcher and return result objects,
 * while fire-and-forget methods start a fresh CoroutineScope on the main dispatcher and hop to IO.
 * LiveData methods emit a loading state and then a result. Deletion has two phases: callers first
 * mark events as deleted locally, then deleteEventsOnServer gathers every locally deleted event,
 * sends the eligible ids, and removes them from storage only after the server accepts. The
 * conversation, single-event and call-history read paths update storage first and then tell the
 * server, which only logs or returns failures.
 */
package com.alleren.base.repository.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.analytics.ErrorLogger
import com.alleren.base.core.platform.jobServices.LocalFileCacheCleanUpWorker
import com.alleren.base.core.util.CredentialHasher
import com.alleren.base.number.calls.ConversationFetchResource
import com.alleren.base.number.calls.DeleteEventsResult
import com.alleren.base.number.calls.MarkReadResult
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.BlockedNumbersDBTransaction
import com.alleren.base.repository.database.DaoSession
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.Event
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.HTTPHelper
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.apis.DownloadMediaService
import com.alleren.base.repository.http.entities.DeleteEventsPayload
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.entities.MarkReadEventsPayload
import events.DownloadStatus
import events.EventsUpdatedEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dispatchers.DispatchersProvider
import android.util.Log
import java.io.IOException

/**
 * Each fire-and-forget method creates its own CoroutineScope that nothing holds or cancels, so the
 * work outlives whichever caller started it.
 */
open class EventRepository(private val dispatcherProvider: DispatchersProvider,
                           internal val accountManager: AccountManager,
                           private val blockedNumbersDBTransaction: BlockedNumbersDBTransaction,
                           private val daoSession: DaoSession,
                           apiManager: BaseApiManager) {

    /**
     * Read once from apiManager at construction and shared by every server call below.
     */
    internal val baseApiService: BaseApiService = apiManager.baseApiService

    companion object {
        const val TAG = "EventRepo"
    }

    /**
     * The LOADING guard reads liveResource.value, but postValue updates that value later on the
     * main thread, so it can lag. When loading and success are both posted before the main thread
     * runs, LiveData delivers only the last one, so observers may never see loading.
     */
    private fun fetchAllSharedImageByConversationFromStorage(liveResource: MutableLiveData<ImageViewerResource>, queryParams: ImageEventQueryParams) {
        if (liveResource.value?.state != FetchResource.State.LOADING) {
            liveResource.postValue(ImageViewerResource().loading())
            val list = EventsDBTransaction.findAllSharedImageByConversation(queryParams.conversationId, queryParams.number, queryParams.orderAsc)
            liveResource.postValue(ImageViewerResource().success(list))
        }
    }

    /**
     * Only Sms and Call events get a group id, and every other type returns null. For example,
     * phoneId "p1", type Call and otherNumber "555" give "p1/Call/555", which is then hashed.
     */
    private fun buildGroupId(phoneId: String, type: Event.Type, otherNumber: String): String? {
        if (type == Event.Type.Sms || type == Event.Type.Call) {
            //raw groupId
            val groupId = String.format("%s/%s/%s", phoneId, type.name, otherNumber)
            //hashed groupId
            return CredentialHasher.hash(groupId)
        }
        return null
    }

    suspend fun findEventByPhoneId(id: String, number: String) = withContext(dispatcherProvider.io) {
        EventsDBTransaction.findByPhoneId(id, number)
    }

    /**
     * Uses Dispatchers.IO directly instead of the injected provider, so swapping the provider in
     * tests does not change where this runs.
     */
    suspend fun findAllEventsByNumberAndType(number: String, type: Event.Type): List<Event> = withContext(Dispatchers.IO) {
        EventsDBTransaction.findByNumberAndType(number, type)
    }

    suspend fun countUnreadEvents(number: String?, type: Event.Type) = withContext(Dispatchers.IO) {
        EventsDBTransaction.countUnreadForNumberByType(number, type)
    }

    suspend fun findAllEventsByNumberAndTypeWithBlockedFlag(number: String, type: Event.Type): List<Pair<Event, Boolean>> {
        return withContext(dispatcherProvider.io) {
            val data = mutableListOf<Pair<Event, Boolean>>()
            // One transaction covers the event query and each blocked-number lookup, so the flags
            // are read against the same data as the events.
            daoSession.runInTx {
                val events = EventsDBTransaction.findByNumberAndType(number, type)
                events.forEach { event ->
                    val isBlocked = blockedNumbersDBTransaction.find(event.otherNumber) != null
                    // The flag is true when the blocked-number table has an entry for the event's
                    // otherNumber.
                    data.add(Pair(event, isBlocked))
                }
            }
            data
        }
    }

    suspend fun findLatestOutgoingCall(number: String) = withContext(Dispatchers.IO) {
        EventsDBTransaction.findLatestOutgoingCall(number)
    }

    /**
     * Only tells the server and leaves local read flags alone. All ids go in one request under the
     * first event's accId. An empty list makes first() throw, and that exception, like any network
     * exception, becomes a failure with a default ErrorResponse.
     */
    suspend fun markMultipleEventRead(events: List<Event>, phoneNumber: PhoneNumber) = withContext(Dispatchers.IO) {

        try {

            val eventIds = mutableListOf<String>()
            events.forEach {
                eventIds.add(it.id)
            }
            val markReadEventsPayload = MarkReadEventsPayload(eventIds)
            val response = baseApiService.markRead(events.first().accId, markReadEventsPayload).execute()

            //parse response
            if (response.isSuccessful) {
                return@withContext MarkReadResult().success()
            } else {
                // A non-success HTTP response is parsed from its error body, so the caller can
                // tell server errors apart from the default ErrorResponse used for exceptions.
                val errorResponse = HTTPHelper.getErrorResponse(response.errorBody())
                return@withContext MarkReadResult().failure(errorResponse)
            }
        } catch (err: Throwable) {
            return@withContext MarkReadResult().failure(ErrorResponse())
        }
    }

    fun markRead(conversation: Conversation) {
        CoroutineScope(dispatcherProvider.main).launch {
            withContext(dispatcherProvider.io) {

                // Nothing happens, locally or remotely, unless phoneId, otherNumber and type are
                // all set.
                if (conversation.phoneId != null && conversation.otherNumber != null && conversation.type != null) {

                    // The local mark is written before the request and is kept whether or not the
                    // server call succeeds.
                    EventsDBTransaction.markRead(conversation.phoneId, conversation.otherNumber, conversation.type)

                    val request = baseApiService.markGroupAsRead(accountManager.accountId, conversation.phoneId, buildGroupId(conversation.phoneId, conversation.type, conversation.otherNumber) ?: "")
                    // Only IOException is caught here, and a failed response is only logged.
                    try {
                        if (request.execute().isSuccessful) {
                            Log.d(TAG, "Marked Events as Read on Server")
                        } else {
                            Log.d(TAG, "Marked Events as Read on Server -- FAILED")
                        }
                    } catch (e: IOException) {
                        ErrorLogger.log(e)
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Same result mapping as markMultipleEventRead, but for one event id sent with that event's
     * accId.
     */
    suspend fun markSingleEventRead(event: Event) = withContext(Dispatchers.IO) {
        try {
            val response = baseApiService.markRead(event.accId, event.id).execute()

            //parse response
            if (response.isSuccessful) {
                return@withContext MarkReadResult().success()
            } else {
                val errorResponse = HTTPHelper.getErrorResponse(response.errorBody())
                return@withContext MarkReadResult().failure(errorResponse)
            }
        } catch (err: Throwable) {
            return@withContext MarkReadResult().failure(ErrorResponse())
        }
    }

    /**
     * The lookup runs on IO. If no event matches, nothing is marked or sent.
     */
    suspend fun markEventReadAndNotify(eventId: String?, eventNumber: String?) {
        val event = withContext(dispatcherProvider.io) {
            EventsDBTransaction.find(eventId, eventNumber)
        }
        event?.let {
            markEventReadAndNotify(it)
        }
    }

    /**
     * Sets and saves the read flag locally, with notification, before the server call. The server
     * call runs in a separate coroutine whose MarkReadResult is dropped, so this returns at once
     * and a server failure leaves the local flag in place.
     */
    fun markEventReadAndNotify(event: Event) {
        event.isRead = true
        EventsDBTransaction.save(event, shouldNotify = true)
        CoroutineScope(dispatcherProvider.main).launch {
            markSingleEventRead(event)
        }
    }

    suspend fun markAllCallHistoryAsRead(phoneNumber: PhoneNumber) {
        withContext(Dispatchers.IO) {
            // The count lets the method skip the query and the network call when there is nothing
            // unread.
            val unreadCount = EventsDBTransaction.countUnreadForNumberByType(phoneNumber.number, Event.Type.Call)

            //check if there's anything to mark as read
            if (unreadCount > 0) {
                // The unread list is fetched before the local mark, so it still holds the events
                // that must be reported to the server.
                val unReadEvents = EventsDBTransaction.findUnRead(phoneNumber.number, Event.Type.Call)
                EventsDBTransaction.markRead(phoneNumber.number, Event.Type.Call)
                // Runs inside this withContext, so the caller waits for the server request.
                markMultipleEventRead(unReadEvents, phoneNumber)
            }
        }
    }

    fun deleteStreamMessagesForConversation(conversation: Conversation): LiveData<ConversationFetchResource> = liveData(dispatcherProvider.io) {

        val groupId: String?
        groupId = if (conversation.type == Event.Type.Text) {
            conversation.conversationId
        } else {
            buildGroupId(conversation.phoneId, conversation.type, conversation.otherNumber)
        }

        val request = baseApiService.deleteStreamMessagesForConversation(conversation.accId, groupId)
        try {

            // The local rows are deleted only after the server confirms, so a failure leaves the
            // conversation intact and emits an error.
            if (request.execute().isSuccessful) {
                Log.d(TAG, "Deleted Conversations on Server")

                //now delete conversation locally if success
                EventsDBTransaction.deleteAllByConversation(conversation.conversationId, conversation.phoneId)
                emit(ConversationFetchResource(conversation).markAsSuccess())
            } else {
                Log.d(TAG, "Deleted Conversations on Server -- FAILED")
                emit(ConversationFetchResource(conversation).markAsError())
            }
        } catch (e: Exception) {
            // Any exception, including one from the local delete after a successful request,
            // results in an error emission.
            emit(ConversationFetchResource(conversation).markAsError())
            ErrorLogger.log(e)
            e.printStackTrace()
        }
    }

    /**
     * findAllSharedImageByConversation
     * Loads all shared images of the queried conversation into a LiveData resource
     */
    open fun findAllSharedImageByConversation(queryParams: ImageEventQueryParams): MutableLiveData<ImageViewerResource> {
        val resource: MutableLiveData<ImageViewerResource> = MutableLiveData()
        // Setting value directly requires the main thread, so this method must be called from it.
        // Observers get an empty resource right away, before the IO work posts loading.
        resource.value = ImageViewerResource()
        CoroutineScope(dispatcherProvider.main).launch {
            withContext(dispatcherProvider.io) {
                fetchAllSharedImageByConversationFromStorage(resource, queryParams)
            }
        }
        return resource
    }


    fun downloadEvent(event: Event) {
        try {
            // If starting the download service throws IllegalStateException, the error is logged
            // and swallowed, so the caller gets no signal.
            DownloadMediaService.startDownloadService(event)
        } catch (e: IllegalStateException) {
            ErrorLogger.log(e)
        }
    }

    fun deleteAllByNumber(number: String) {
        CoroutineScope(dispatcherProvider.main).launch {
            withContext(dispatcherProvider.io) {
                // This is the local phase only. deleteEventsOnServer starts its own coroutine, so
                // this block finishes before the server request does.
                EventsDBTransaction.markAllEventsAsDeletedByNumber(number)
                deleteEventsOnServer()
            }
        }
    }

    fun deleteAllByConversation(conversation: Conversation) {
        CoroutineScope(dispatcherProvider.main).launch {
            withContext(dispatcherProvider.io) {
                // Same two-phase pattern as deleteAllByNumber, but applied to a single
                // conversation.
                EventsDBTransaction.markConversationAsDeleted(conversation)
                deleteEventsOnServer()
            }
        }
    }

    fun deleteSelectedEvents(events: List<Event>) {
        CoroutineScope(dispatcherProvider.main).launch {
            withContext(dispatcherProvider.io) {
                // One timestamp is shared by every event deleted in this call.
                val timeInMillis = System.currentTimeMillis()
                val cleanedEvents = arrayListOf<Event>()
                events.forEach { event ->

                    if (event.localId != null) {

                        //mark as deleted
                        event.deletedAt = timeInMillis
                        // status is set to false together with deletedAt, which marks the event as
                        // deleted for findDeleted to pick up later.
                        event.status = false
                        //also delete local files
                        LocalFileCacheCleanUpWorker.removeLocalFiles(event)
                        cleanedEvents.add(event)
                    }
                }

                // Only events with a localId are saved as deleted, and the EventBus notice below
                // carries the same list.
                EventsDBTransaction.saveEvents(cleanedEvents)

                //call Remote API
                deleteEventsOnServer()

                //also send notification
                EventBus.getDefault().post(EventsUpdatedEvent(cleanedEvents, DownloadStatus.DELETE))
            }
        }
    }

    open fun deleteEventsOnServer() {
        CoroutineScope(dispatcherProvider.main).launch {
            withContext(dispatcherProvider.io) {
                // Collects every locally deleted event, not just those from the caller that
                // triggered this.
                val events = EventsDBTransaction.findDeleted()

                val eventList = mutableListOf<Event>()
                val eventIds = mutableListOf<String>()
                events.forEach { event ->

                    //skip delete for temp events
                    if (!event.isTempEvent && !event.isExtractedAttachmentEvent && event.type != Event.Type.Text) {
                        eventList.add(event)
                        eventIds.add(event.id)
                    }
                }

                // With no eligible events, no request is made.
                if (eventList.size != 0) {
                    try {
                        val deleteEventsPayload = DeleteEventsPayload(eventIds)
                        val response = baseApiService.deleteEvents(accountManager.accountId, deleteEventsPayload).execute()

                        if (response.isSuccessful) {
                            Log.d(TAG, "Deleted Events on Server")

                            //now delete Events locally
                            EventsDBTransaction.deleteEvents(eventList)

                        } else {
                            Log.d(TAG, "Deleted Events on Server -- FAILED")
                        }
                    } catch (e: Exception) {
                        // Exceptions are logged and swallowed, and callers get no result.
                        ErrorLogger.log(e)
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * deleteEventsWithLiveData
     *
     * takes an input PhoneNumber and list of Events to delete
     *
     * @param [number] the phone number the events belong to; nothing is emitted when null
     * @param [events] the events you wish to delete
     * @return LiveData emitting a loading state and then the result of the deletion
     */
    fun deleteEventsWithLiveData(number: PhoneNumber?, events: List<Event>, notifyChange: Boolean = true) = liveData<DeleteEventsResult> {

        // The liveData block runs on the main dispatcher, but deleteEvents moves its own work to
        // IO, so the block only emits.
        if (number != null) {
            emit(DeleteEventsResult().loading())

            //1. delete via network
            val response = deleteEvents(number, events, notifyChange)

            emit(response)
        }
    }

    /**
     * Unlike the mark-then-sync methods, this deletes on the server first, and storage is touched
     * only on success. An empty events list still sends a request with an empty id list.
     */
    suspend fun deleteEvents(number: PhoneNumber, events: List<Event>, notifyChange: Boolean = true) = withContext(Dispatchers.IO) {

        try {
            //delete event from network
            val eventIds = mutableListOf<String>()
            events.forEach {
                eventIds.add(it.id)
            }
            val deleteEventsPayload = DeleteEventsPayload(eventIds)
            val response = baseApiService.deleteEvents(number.accountId, deleteEventsPayload).execute()

            if (response.isSuccessful) {

                // notifyChange is passed through to the local delete, which lets callers turn off
                // change notification for this removal.
                EventsDBTransaction.deleteFromList(events, notifyChange = notifyChange)

                return@withContext DeleteEventsResult().success()
            } else {
                val errorResponse = HTTPHelper.getErrorResponse(response.errorBody())
                return@withContext DeleteEventsResult().failure(errorResponse)
            }

        } catch (err: Throwable) {
            // Any exception is turned into a failure with a default ErrorResponse, so the returned
            // LiveData always ends in a result.
            return@withContext DeleteEventsResult().failure(ErrorResponse())
        }
    }
}
